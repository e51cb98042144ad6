/*
 * Receives ResourceListAdapter's button clicks after the adapter has already changed the item's
 * state.
 */
package com.gartetor.ui.contentcenter;

import com.gartetor.document.IResourceInfo;

/** Told when the user subscribes or unsubscribes a channel or web app of the category cataId. */
public interface SubscribeListener {

	void onSubscribe(String cataId, IResourceInfo resource);

	void onUnsubscribe(String cataId, IResourceInfo resource);

}

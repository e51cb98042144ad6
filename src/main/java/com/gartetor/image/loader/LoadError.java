/*
 * Gives image fetch failures a type of this package instead of the library's.
 */
package com.gartetor.image.loader;

import com.nostra13.universalimageloader.core.assist.FailReason;

/** Why an image could not be fetched. */
public enum LoadError {
	IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN;

	static LoadError of(FailReason reason) {
		// Matches by name; Enum.valueOf throws IllegalArgumentException for a type name missing
		// here.
		return valueOf(reason.getType().name());
	}
}

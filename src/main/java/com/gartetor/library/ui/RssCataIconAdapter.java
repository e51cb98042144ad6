/*
 * Binds RSS category rows in a resource list: it picks a category icon by matching the category
 * name against localized category strings together with a feed-type number, then applies fixed
 * title and summary styling. Each branch needs both the name and the feed type to match, and the
 * first matching branch wins.
 */
package com.gartetor.library.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.gartetor.document.IResourceInfo;
import com.gartetor.document.RssCataInfo;
import com.gartetor.superlib.R;
import com.gartetor.ui.contentcenter.ResourceListAdapter;
import com.gartetor.ui.contentcenter.ResourceViewHolder;

import java.util.List;

public class RssCataIconAdapter extends ResourceListAdapter {

	
    /**
     * Kept for resolving the category strings compared in bindRssCata.
     */
    private Context context;

    
    public RssCataIconAdapter(Context context, List<IResourceInfo> documentInfos) {
        super(context, documentInfos);
        this.context = context;
    }
    
    /**
     * Worked example: a name equal to rss_classify_7 with feed type 16 gets cata_icon_7, while the
     * same name with feed type 5 matches no branch.
     */
    @Override
	public void bindRssCata(RssCataInfo cataInfo, ResourceViewHolder holder) {
		// A null category leaves the holder untouched.
		if (cataInfo != null) {
			String cataName = cataInfo.getCataName();
			int feedType = cataInfo.getFeedType();
			// The background is cleared for every non-null category, whether or not a branch
			// matches.
			holder.icon.setBackgroundResource(android.R.color.transparent);
			// When no branch matches, no image is set, so the icon keeps whatever image it already
			// held and is still made visible below.
			if (context.getString(R.string.rss_classify_0).equals(cataName) && feedType == 15) {
				holder.icon.setImageResource(R.drawable.cata_icon_0);
			} else if (context.getString(R.string.rss_classify_11).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_11);
			} else if (context.getString(R.string.rss_classify_7).equals(cataName) && feedType == 16) {
				holder.icon.setImageResource(R.drawable.cata_icon_7);
			} else if (context.getString(R.string.rss_classify_6).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_6);
			} else if (context.getString(R.string.rss_classify_4).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_4);
			} else if (context.getString(R.string.rss_classify_14).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_14);
			} else if (context.getString(R.string.rss_classify_5).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_5);
			} else if (context.getString(R.string.rss_classify_9).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_9);
			} else if (context.getString(R.string.rss_classify_1).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_1);
			} else if (context.getString(R.string.rss_classify_13).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_13);
			} else if (context.getString(R.string.rss_classify_12).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_12);
			} else if (context.getString(R.string.rss_classify_10).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_10);
			} else if (context.getString(R.string.rss_classify_8).equals(cataName) && feedType == 5) {
				holder.icon.setImageResource(R.drawable.cata_icon_8);
			} else if (context.getString(R.string.rss_classify_2).equals(cataName) && feedType == 17) {
				holder.icon.setImageResource(R.drawable.cata_icon_2);
			}
			
			holder.icon.setVisibility(View.VISIBLE);
			// This styling is applied whichever icon branch matched; setTextSize(12) uses
			// scaled-pixel units by default.
			holder.title.setTextColor(Color.rgb(42, 139, 212));
			holder.summary.setTextSize(12);
			holder.summary.setTextColor(Color.rgb(168, 168, 168));

		}

	}

}

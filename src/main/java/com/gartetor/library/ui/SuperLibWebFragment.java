/*
 * Web page fragment that sets its title and bars from marker query parameters in each finished
 * page's URL, and handles the CLIENT_MAP client call by opening a library map screen; other calls
 * go to the base class.
 */
package com.gartetor.library.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.gartetor.document.WebViewerParams;
import com.gartetor.superlib.R;
import com.gartetor.superlib.document.OpenMapParams;
import com.gartetor.superlibshekeyuanyjsytu.util.CorpParser;
import com.gartetor.ui.WebAppViewerFragment;
import com.gartetor.util.StringUtil;

public class SuperLibWebFragment extends WebAppViewerFragment {

	public static SuperLibWebFragment newInstance(WebViewerParams params){
		SuperLibWebFragment webFragment = new SuperLibWebFragment();
		Bundle bundle = new Bundle();
    	bundle.putParcelable("webViewerParams", params);
    	webFragment.setArguments(bundle);
		return webFragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		if(!StringUtil.isEmpty(url)){
			// Markers are checked in "?" and "&" forms, so either position matches; the search
			// marker outranks the appointment one, and other pages use the title from
			// webViewerParams.
			if(url.contains("&gcseach=gcseach") || url.contains("?gcseach=gcseach")){
				setPageTitle("查询结果");
			}else if(url.contains("&appview=appview") || url.contains("?appview=appview")){
				setPageTitle("我的预约");
			}else {
				setPageTitle(webViewerParams.getTitle());
			}
			// A detail page only hides the bottom bar, leaving the toolbar unchanged; other pages
			// show the toolbar only when toolbarMode is 1.
			if(url.contains("&gcdetail=gcdetail") || url.contains("?gcdetail=gcdetail")){
				setBottomBarVisible(false);
			}else{
				setToolbarVisible(webViewerParams.getToolbarMode() == 1);
			}
		}
	}
	
	@Override
	public void handleClientFunction(String clientFunc, String param) {
		if(clientFunc.equals("CLIENT_MAP")) {
			openLibraryMap(param);
		} else {
			super.handleClientFunction(clientFunc, param);
		}
	}
	
	public void openLibraryMap(String param) {
		OpenMapParams mapParams = CorpParser.parseMapParams(param);
		Intent intent = new Intent(getActivity(), LibraryMapActivity.class);
    	intent.putExtra("OpenMapParams", mapParams);
    	startActivity(intent);
    	// Must follow startActivity to affect that transition.
    	getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.no_anim);
	}
	
}

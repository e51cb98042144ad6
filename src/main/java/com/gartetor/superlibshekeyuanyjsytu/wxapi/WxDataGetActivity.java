/*
 * Handles a launch whose extras carry an extInfo URI. The URI's shareMediaType query parameter
 * picks one of four screens: a shared resource, a book, a journal or an OPDS book detail. Any
 * unmatched type shows a toast and closes this activity. The firstStart flag lets the first
 * onStart pass and sends every later start to the main screen.
 */
package com.gartetor.superlibshekeyuanyjsytu.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.chaoxing.share.ShareActions;
import com.gartetor.bookstore.document.BookInfo;
import com.gartetor.bookstore.ui.OpdsBookDetailActivity;
import com.gartetor.scholarship.ui.BookDetailActivity;
import com.gartetor.scholarship.ui.JournalDetailActivity;
import com.gartetor.superlib.R;
import com.gartetor.library.ui.MainActivity;
import com.gartetor.ui.BaseActivity;
import com.gartetor.ui.WeiXinLoadingActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WxDataGetActivity extends BaseActivity {
	
	/**
	 * True until the first onStart. Later starts, such as returning from the screen it opened, go
	 * to MainActivity and finish this activity.
	 */
	private boolean firstStart = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (!firstStart) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			firstStart = false;
		}
	};

	private void handleIntent() {
		Intent intent = null;
		// With no extras nothing is launched and the activity stays open.
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			String extInfo = extras.getString("extInfo");
			
			Bundle bundle = new Bundle();
			Uri uri = Uri.parse(extInfo);
			// Integer.parseInt throws NumberFormatException when the parameter is absent or not a
			// number.
			int shareMediaType = Integer.parseInt(uri.getQueryParameter("shareMediaType"));
			// Types 1 and 4 both open a resource by its id through the OPEN_RESOURCE action.
			if (shareMediaType == 1 || shareMediaType == 4) {
				intent = new Intent(ShareActions.OPEN_RESOURCE);
				bundle.putString("id", uri.getQueryParameter("id"));
				intent.putExtras(bundle);
			} else if (shareMediaType == 0) {
				String d = uri.getQueryParameter("d");
				String dxNumber = uri.getQueryParameter("dxNumber");
				String languageType = uri.getQueryParameter("languageType");
				Bundle bookExtras = new Bundle();
				bookExtras.putCharSequence(BookDetailActivity.EXTRA_D, d);
				bookExtras.putCharSequence(BookDetailActivity.EXTRA_DX_NUMBER, dxNumber);
				// The boolean extra is true only when languageType is exactly "0".
				bookExtras.putBoolean(BookDetailActivity.EXTRA_LANGUAGE_CHINESE, languageType.equals("0"));
				bookExtras.putInt("_key_WeiXinLoading_type", 1);
				intent = new Intent();
				intent.putExtras(bookExtras);
				// Book shares go to WeiXinLoadingActivity with loading type 1, not straight to
				// BookDetailActivity.
				intent.setClass(this, WeiXinLoadingActivity.class);
			} else if (shareMediaType == 2) {
				String d = uri.getQueryParameter("d");
				String dxNumber = uri.getQueryParameter("dxNumber");
				String languageType = uri.getQueryParameter("languageType");
				Bundle journalExtras = new Bundle();
				journalExtras.putCharSequence(JournalDetailActivity.EXTRA_D, d);
				journalExtras.putCharSequence(JournalDetailActivity.EXTRA_DX_NUMBER, dxNumber);
				// The journal language flag uses a literal key, and EXTRA_TYPE is set to 3.
				journalExtras.putBoolean("JournalDetailActivity_lanuage_chinese", languageType.equals("0"));
				journalExtras.putInt(JournalDetailActivity.EXTRA_TYPE, 3);
				intent = new Intent();
				intent.putExtras(journalExtras);
				intent.setClass(this, JournalDetailActivity.class);
			} else if (shareMediaType == 3) {
				String json = null;
				try {
					json = URLDecoder.decode(uri.getQueryParameter("json"), "utf-8");
					// A result that still starts with '%' is decoded a second time; for example
					// "%257B" decodes to "%7B" and then to "{".
					if(json.startsWith("%")){
						json = URLDecoder.decode(json, "utf-8");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				BookInfo bookInfo = BookInfo.fromJson(json);
				// When fromJson gives null, intent stays null and the unknown-content toast path
				// runs.
				if(bookInfo != null){
					intent = new Intent(this, OpdsBookDetailActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("bookInfo", bookInfo);
				}
			}
			
			if (intent != null) {
				// On success this activity stays open, and its next onStart redirects to
				// MainActivity.
				startActivity(intent);
			} else {
				Toast.makeText(this, R.string.msg_not_know, Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		}
	}
}

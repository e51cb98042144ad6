package bscratch;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import com.gartetor.library.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchB {
	@Test
	public void t() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent i = new Intent("action_br_forward_ContentCenterResourceFragment");
		System.out.println("receivers: " + shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(i));
		main.sendBroadcast(i);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("home hidden " + main.getSupportFragmentManager().findFragmentByTag("home").isHidden()+ " sub " + main.getSupportFragmentManager().findFragmentByTag("subscription"));
	}
}

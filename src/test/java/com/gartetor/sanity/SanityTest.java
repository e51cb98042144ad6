package com.gartetor.sanity;
import android.app.Activity;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RobolectricTestRunner; import org.robolectric.annotation.Config;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class) @Config(application = android.app.Application.class)
public class SanityTest {
  @Test public void starts() { Activity a = Robolectric.buildActivity(Activity.class).setup().get(); assertEquals("超级图书馆", a.getString(com.gartetor.superlib.R.string.app_name)); }
}

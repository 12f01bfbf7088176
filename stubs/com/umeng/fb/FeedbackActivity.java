// Stand-in for the Umeng feedback SDK's screen, which can't be had: an empty activity.
package com.umeng.fb;

import android.app.Activity;

public class FeedbackActivity extends Activity {
}

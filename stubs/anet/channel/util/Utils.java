package anet.channel.util;

import android.app.AppGlobals;
import android.content.Context;

/**
 * Stands in for anet.channel.util.Utils of Alibaba's ACCS network layer (the transport under
 * Umeng push): only its static application context, which that SDK fills when it starts.
 */
public class Utils {

    public static Context context = AppGlobals.getInitialApplication();
}

// Stand-in for the B4A runtime: ServiceHelper. This app has no starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** With no starter service to wait for, the caller runs its Runnable itself: always true. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStarter, boolean isService) {
			return true;
		}
	}
}

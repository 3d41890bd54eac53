/*
 * Android activity that hosts a B4A module and brings it up in a fixed order. onCreate builds the
 * process-wide BA only once per process, then polls until the first layout pass. afterFirstLayout
 * creates the activity BA, runs the process globals of main and sales once per process, and raises
 * activity_create. _activity_create reads settings.txt on the first creation only, asks for user
 * ID and password in two dialogs, and starts sales. The parsed settings stay in public static
 * fields for the rest of the process.
 */
package was.droid.pos.infinity;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// The launcher: loads the settings, signs the seller in and opens sales.
public class main extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground: onResume sets it and onPause clears it, so callbacks of an
	 * instance that has been replaced return early.
	 */
	public static main mostCurrent;
	/**
	 * Reset by each onCreate; WaitForLayout stops polling once it is true.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Keeps initializeProcessGlobals to one run per process, so recreating the activity does not
     * wipe the settings.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
public static String _sysuser = "";
public static String _syspass = "";
public static String _sysdevice = "";
public static String _payload = "";
public static String _hostaddress = "";
public static String _systext = "";
/**
 * Keys are what follows "House." in settings.txt. _process_globals creates the map, and
 * _loadsettings calls Initialize on it, so the globals must have run first.
 */
public static anywheresoftware.b4a.objects.collections.Map _houses = null;
public sales _sales = null;

@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA outlives activity recreation, so it and the device scale are set up only by
		// the first onCreate of the process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "was.droid.pos.infinity", "was.droid.pos.infinity.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        // Stays paused until afterFirstLayout unpauses it.
        processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Polls every 5 ms, because the layout has no size until Android has laid it out.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout pass has not happened yet, so it reschedules itself.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll was waiting.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "was.droid.pos.infinity", "was.droid.pos.infinity.main");
        // Held weakly in the shared BA; escposprinter._connect takes the activity from here to
        // show its printer picker.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // Must come before activity_create, since _loadsettings needs the _houses map that
        // _process_globals creates.
        initializeProcessGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is true only on the first creation in the process and reaches _activity_create
        // as _firsttime.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create waits on dialogs, and another instance may have
		// become current in the meantime.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (mostCurrent != this)
            return;
		// Dismisses any open message box so it does not outlive the paused activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        processBA.setActivityPaused(true);
        // Cleared so a poll or callback still pending for this instance returns early.
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // Unpauses only when afterFirstLayout has already run; otherwise afterFirstLayout does it.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}
    public static Class<?> getObject() {
		return main.class;
	}
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // main's globals are reset before sales', and any failure is rethrown unchecked.
		        main._process_globals();
		        sales._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
// Settings are read only on the first creation; a recreated activity keeps the values loaded then.
if (_firsttime) { 
_loadsettings();
 };
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInput("");
// Input type 2 is Android's number class, so the ID is typed on a numeric keypad.
_id.setInputType((int) (2));
if (_id.Show("","User ID","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Trimmed but not checked; an empty ID is accepted.
_sysuser = _id.getInput().trim();
 }else {
mostCurrent._activity.Finish();
// Cancel ends the activity before the password is asked.
if (true) return "";
 };
_id.setInput("");
// Input type 18 is the number class with the password variation, so the typed digits are hidden.
_id.setInputType((int) (18));
if (_id.Show("","Password","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_syspass = _id.getInput().trim();
 }else {
mostCurrent._activity.Finish();
if (true) return "";
 };
// Reached only after both dialogs were confirmed.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sales.getObject()));
return "";
}
// settings.txt: key=value lines; House.<8-character key>=<draw time HHmm><name>
public static String  _loadsettings() throws Exception{
anywheresoftware.b4a.objects.collections.List _lines = null;
String _line = "";
String _key = "";
String _value = "";
int _i = 0;
_lines = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings.txt");
_houses.Initialize();
for (_i = 0; _i <= _lines.getSize()-1; _i++) { 
_line = BA.ObjectToString(_lines.Get(_i));
// Skips comment lines and any line without '='.
if (_line.startsWith("#") || _line.contains("=")==anywheresoftware.b4a.keywords.Common.False) { 
continue;};
// Splits at the first '=', so the value may hold more; "Payload=a=b" gives key "Payload" and value
// "a=b".
_key = _line.substring((int) (0),_line.indexOf("=")).trim();
_value = _line.substring((int) (_line.indexOf("=")+1)).trim();
// Unknown keys are ignored, and a repeated key overwrites, so the last line wins.
if (_key.equals("HostAddress")) { 
_hostaddress = _value;
 }else if(_key.equals("Device")) { 
_sysdevice = _value;
 }else if(_key.equals("Payload")) { 
_payload = _value;
 }else if(_key.equals("WhatsAppReceipt")) { 
_systext = _value;
 }else if(_key.startsWith("House.")) { 
// Drops the six characters of "House.": "House.ABCDEFGH=1230Some name" stores "1230Some name"
// under "ABCDEFGH".
_houses.Put((Object)(_key.substring((int) (6))),(Object)(_value));
 };
 };
return "";
}
/**
 * Runs through initializeProcessGlobals, once per process, before any settings are loaded.
 */
public static String  _process_globals() throws Exception{
_sysuser = "";
_syspass = "";
_sysdevice = "";
_payload = "";
_hostaddress = "";
_systext = "";
_houses = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
}

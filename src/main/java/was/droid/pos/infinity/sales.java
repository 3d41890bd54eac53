package was.droid.pos.infinity;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class sales extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set. The static subs below reach views and activityBA through it, so
	 * they act on whichever instance is current, not on the one that started a request.
	 */
	public static sales mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. onCreate resets it, so each new
	 * instance waits for its own first layout before any views are built.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It is passed as the
	 * firsttime flag, so the printer setup inside _activity_create runs once per process rather
	 * than once per instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and kept for later instances. Events, hooks
	 * and sub lookups all go through it, so it must exist before any other method here runs.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the measured layout. It stays null until afterFirstLayout, which is
	 * why onResume only posts a resume message when it is set.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem during activity_create and turned into real menu entries in
     * onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it so two copies of this screen do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Running sum of bet amounts shown in _saletotal. _bet_click and the REKALL reply add to it,
     * _list1_itemclick subtracts the removed line's amount, and _init sets it back to zero.
     */
    public static double _totalsale = 0;
/**
 * Set by _print_click to the current date followed by the current time, in the formats yyyyMMdd
 * and HHmmss.
 */
public static String _systransactionid = "";
/**
 * All _list1 lines joined with no separator. _print_click builds it and posts it as dData.
 */
public static String _systransactiondata = "";
/**
 * Scratch string shared by many subs. Each sub that uses it resets or overwrites it first, so its
 * value never carries from one sub to the next.
 */
public static String _xline = "";
/**
 * Character length of _systransactiondata, posted as dSize so the receiver can check the payload
 * size.
 */
public static int _systransactionsize = 0;
public static boolean _reprint = false;
/**
 * Holds a '*' followed by each chosen 8-character house key and a closing '*'. For example, two
 * houses give 1 + 9 + 9 = 19 characters. _init and _select_house_click reset it to '*', and a
 * length under 2 means no house is chosen.
 */
public static String _selectedhouses = "";
/**
 * Keypad keys 0 to 9 and '.' all raise the Numero event and carry their own character as the tag.
 * _noptions raises Options instead.
 */
public anywheresoftware.b4a.objects.LabelWrapper _n0 = null;
public anywheresoftware.b4a.objects.LabelWrapper _n1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _n2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _n3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _n4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _n5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _n6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _n7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _n8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _n9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _npoint = null;
public anywheresoftware.b4a.objects.LabelWrapper _noptions = null;
/**
 * All seven Bet buttons raise the same Bet event. _bet1 to _bet6 keep their fixed amount text as
 * the tag, while _bet has an empty tag.
 */
public anywheresoftware.b4a.objects.LabelWrapper _bet = null;
public anywheresoftware.b4a.objects.LabelWrapper _bet1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _bet2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _bet3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _bet4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _bet5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _bet6 = null;
/**
 * Static captions beside the five game-number fields. They are created with an empty event name,
 * so they raise nothing.
 */
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _selecthouse = null;
/**
 * Shows the running total, and raises Zero_Sale when pressed to ask whether the whole sale should
 * be cleared.
 */
public anywheresoftware.b4a.objects.LabelWrapper _saletotal = null;
/**
 * Doubles as the keypad display. It reads "PRINT" when idle and shows the typed characters
 * otherwise, and almost every handler checks this text to decide whether input is pending.
 */
public anywheresoftware.b4a.objects.LabelWrapper _print = null;
/**
 * Fields that hold the number for each game type. Each of their click handlers clears the other
 * four, so after a click at most one field holds a number.
 */
public anywheresoftware.b4a.objects.LabelWrapper _number_straight = null;
public anywheresoftware.b4a.objects.LabelWrapper _number_box = null;
public anywheresoftware.b4a.objects.LabelWrapper _number_combo = null;
public anywheresoftware.b4a.objects.LabelWrapper _number_borlette = null;
public anywheresoftware.b4a.objects.LabelWrapper _number_mariaj = null;
/**
 * One line per bet, in the text format built by _bet_click. Tapping a line removes it and
 * subtracts its amount from the total.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _list1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _text1 = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Horizontal scroller whose inner panel is 200% of the screen width, so long sale lines in _list1
 * can be scrolled sideways.
 */
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hsv = null;
public njdude.fontawesome.lib.customfonts _overlock = null;
public njdude.fontawesome.lib.customfonts _overbold = null;
public njdude.fontawesome.lib.customfonts _hackbold = null;
public njdude.fontawesome.lib.customfonts _hackregular = null;
/**
 * One shared HTTP client and one shared request object. Every sender reinitializes _request, sets
 * a 60000 ms timeout and executes with task id 1.
 */
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _host = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _request = null;
/**
 * Names the request in flight so _rx_streamfinish can route the reply. Senders set it to TRX,
 * REKALL, CHECK, PAY, POA or CsH.
 */
public static String _status = "";
/**
 * Popup for NAK messages. It is added with zero size and only becomes visible when _processnaks
 * animates it open.
 */
public anywheresoftware.b4a.objects.PanelWrapper _dpanel = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _dhsv = null;
public anywheresoftware.b4a.objects.ListViewWrapper _dlist = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dclose = null;
/**
 * Body of the last reply, read from the cache file. The ACK or NAK prefix is stripped before any
 * handler uses it.
 */
public static String _receive = "";
public static String _transmit = "";
/**
 * User ID and receipt number typed in _checkticket, kept so that _payticket can send them again
 * after the CHECK reply.
 */
public static String _payuser = "";
public static String _paytran = "";
/**
 * Dialog that _print_click uses to ask for the WhatsApp receipt number.
 */
public anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
public static escposprinter _printer1 = null;
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _printbuffer = null;
/**
 * Values typed into the Cash Out and Payment on Account dialogs. The phone number and amount are
 * read again by _printpaid when the reply arrives.
 */
public static String _syspin = "";
public static String _sysamount = "";
public static String _sysphoneno = "";
/**
 * References to other modules. _main supplies the host address, device, user, password, payload,
 * WhatsApp setting and the houses map used here.
 */
public main _main = null;
public udf _udf = null;
public mainmenu _mainmenu = null;
public topupreport _topupreport = null;
public winners _winners = null;
public settings _settings = null;
public dingconnect _dingconnect = null;
public cashiersalesreport _cashiersalesreport = null;
public writeractivity _writeractivity = null;
public balance _balance = null;
public details _details = null;
public starter _starter = null;
public transactions _transactions = null;
public httputils2service _httputils2service = null;

/**
 * Creates processBA only for the first instance and finishes any stale previous instance. No B4A
 * views are built here; they are built after the first real layout, via WaitForLayout, because
 * every size in _activity_create is a percentage of the measured screen.
 */
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "was.droid.pos.infinity", "was.droid.pos.infinity.sales");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sales).");
                p.finish();
            }
        }
        // Marks the activity as paused until afterFirstLayout unpauses it, so events do not treat
        // the half-built screen as running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the old weak activityBA so nothing reaches the previous instance's views before
        // the new BA is made.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. The 5 ms layout poll is only posted here when the
        // helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then fixes its layout params to
	 * the measured size and calls afterFirstLayout once. The static flag and the mostCurrent check
	 * stop repeated runs and runs for an instance that has gone.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured size into the params keeps later percentage calculations tied
			// to this size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA on the measured layout, raises process globals, globals and
	 * activity_create, and only then unpauses and raises activity_resume. An instance that is no
	 * longer mostCurrent exits at either check, so a replaced instance never raises events.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "was.droid.pos.infinity", "was.droid.pos.infinity.sales");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids start again from zero for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "was.droid.pos.infinity.sales", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, looked up through main, must be set before the globals event resets
        // this activity's views and sale state.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sales) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs app code that can show dialogs, so mostCurrent is checked again
		// before the resume steps.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sales) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection so the class still loads on older API levels where the
				// method does not exist. The menu is rebuilt from items added in activity_create.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
/**
 * Items collect here until onCreateOptionsMenu turns each one into a menu entry that raises its
 * lower-cased event name plus "_click".
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                if (bmi.addToBar) {
			        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This fixed item id is routed to activity_actionbarhomeclick and consumed. Any other item
    // goes to the platform handler.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises the event for one menu item, using the item title as sender, and always consumes the
	 * click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class used as the event target when the printer is initialized in
     * _activity_create.
     */
    public static Class<?> getObject() {
		return sales.class;
	}
    /**
     * Caches the activity_keypress and activity_keyup lookups; they stay null until the first key
     * event asks for them.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook that returns true takes the key first. With a keypress sub present, Back on API 18
	 * and above is posted to run later and is consumed at once. Other keys run synchronously and
	 * reach the platform only when the sub returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                if (hk.runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Carries a key code to runDirectly, either immediately or later when posted to the handler.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key. A false result on Back
         * finishes the activity, and a false result on any other key lets the platform handle it.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see the latest one rather than the
		// launching intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignored for an instance that never finished layout or is no longer current. Otherwise it
     * dismisses message boxes, raises activity_pause with isFinishing as UserClosed, and keeps a
     * weak reference when the activity is only paused so the next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (mostCurrent != this)
            return;               
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sales) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sales) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The instance is gone, so there is nothing left for a later onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, but only if the same instance is still current when the
     * message runs; it checks both before and after unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            sales mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sales) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Passes the result to processBA, which dispatches it to whatever started the activity for
		// a result, then runs the hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, handled by _globals, which makes new view wrappers and resets the
	 * sale fields for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission, passing true when the grant result is
 * zero and false for any other result.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Runs main's process-global setup through reflection. Any failure is rethrown as a
 * RuntimeException, so creation stops instead of running with unset globals.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Builds the whole screen in code. Each view is placed relative to views added before it, so the
 * order of AddView calls matters: a later view reads getLeft, getTop, getWidth and getHeight from
 * earlier ones right after they were added.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
double _bwidth = 0;
int _pwidth = 0;
int _di = 0;
int _ftop = 0;
if (_firsttime) { 
// The printer is set up only on the first create of the process, with this class as the target for
// Printer1 events such as Printer1_Connected.
_printer1._initialize(processBA,sales.getObject(),"Printer1");
 };
// Keypad key width is 95% of the screen split six ways. On a 1080 px wide screen that is 1080
// minus 54 = 1026, and 1026 / 6 = 171 px per key, which leaves about 11 px for each of the five 1%
// gaps.
_bwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent(5f,mostCurrent.activityBA);
_pwidth = (int) (_bwidth/(double)6);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._selecthouse.Initialize(mostCurrent.activityBA,"Select_House");
mostCurrent._selecthouse.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._selecthouse.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._selecthouse.setText(BA.ObjectToCharSequence("Select House(s)"));
mostCurrent._selecthouse.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The top row takes 65% of the width for the house selector and 7.5% of the height. That height is
// reused as the row height for most views below.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._selecthouse.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(65f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7.5f,mostCurrent.activityBA));
mostCurrent._saletotal.Initialize(mostCurrent.activityBA,"Zero_Sale");
mostCurrent._saletotal.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._saletotal.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._saletotal.setText(BA.ObjectToCharSequence("$ 0.00"));
mostCurrent._saletotal.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The total box starts at 66% and is 34% wide, ending at the right edge with a 1% gap after the
// selector.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._saletotal.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(66f,mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(34f,mostCurrent.activityBA),mostCurrent._selecthouse.getHeight());
mostCurrent._bet1.Initialize(mostCurrent.activityBA,"Bet");
mostCurrent._bet1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._bet1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._bet1.setText(BA.ObjectToCharSequence("0.05"));
mostCurrent._bet1.setTag(mostCurrent._bet1.getText());
mostCurrent._bet1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Two bet columns share the total box width less a 1% gap. For a 367 px box that is (367 - 10) / 2
// = 178 px each; the rows below repeat this width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bet1.getObject()),mostCurrent._saletotal.getLeft(),(int) (mostCurrent._saletotal.getTop()+mostCurrent._saletotal.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)),(int) ((mostCurrent._saletotal.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA))/(double)2),mostCurrent._saletotal.getHeight());
mostCurrent._bet2.Initialize(mostCurrent.activityBA,"Bet");
mostCurrent._bet2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._bet2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._bet2.setText(BA.ObjectToCharSequence("0.10"));
mostCurrent._bet2.setTag(mostCurrent._bet2.getText());
mostCurrent._bet2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bet2.getObject()),(int) (mostCurrent._bet1.getLeft()+mostCurrent._bet1.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)),mostCurrent._bet1.getTop(),mostCurrent._bet1.getWidth(),mostCurrent._bet1.getHeight());
mostCurrent._bet3.Initialize(mostCurrent.activityBA,"Bet");
mostCurrent._bet3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._bet3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._bet3.setText(BA.ObjectToCharSequence("0.25"));
mostCurrent._bet3.setTag(mostCurrent._bet3.getText());
mostCurrent._bet3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bet3.getObject()),(int) (mostCurrent._bet1.getLeft()),(int) (mostCurrent._bet1.getTop()+mostCurrent._bet1.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)),mostCurrent._bet1.getWidth(),mostCurrent._bet1.getHeight());
mostCurrent._bet4.Initialize(mostCurrent.activityBA,"Bet");
mostCurrent._bet4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._bet4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._bet4.setText(BA.ObjectToCharSequence("0.50"));
mostCurrent._bet4.setTag(mostCurrent._bet4.getText());
mostCurrent._bet4.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// _bet4 and _bet6 line up under _bet2 in the right column, while _bet3 and _bet5 sit under _bet1,
// giving three rows of two amounts.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bet4.getObject()),(int) (mostCurrent._bet2.getLeft()),(int) (mostCurrent._bet3.getTop()),mostCurrent._bet1.getWidth(),mostCurrent._bet1.getHeight());
mostCurrent._bet5.Initialize(mostCurrent.activityBA,"Bet");
mostCurrent._bet5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._bet5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._bet5.setText(BA.ObjectToCharSequence("0.75"));
mostCurrent._bet5.setTag(mostCurrent._bet5.getText());
mostCurrent._bet5.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bet5.getObject()),(int) (mostCurrent._bet1.getLeft()),(int) (mostCurrent._bet3.getTop()+mostCurrent._bet3.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)),mostCurrent._bet1.getWidth(),mostCurrent._bet1.getHeight());
mostCurrent._bet6.Initialize(mostCurrent.activityBA,"Bet");
mostCurrent._bet6.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._bet6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._bet6.setText(BA.ObjectToCharSequence("1.00"));
mostCurrent._bet6.setTag(mostCurrent._bet6.getText());
mostCurrent._bet6.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bet6.getObject()),(int) (mostCurrent._bet2.getLeft()),(int) (mostCurrent._bet5.getTop()),mostCurrent._bet1.getWidth(),mostCurrent._bet1.getHeight());
mostCurrent._bet.Initialize(mostCurrent.activityBA,"Bet");
mostCurrent._bet.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._bet.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._bet.setText(BA.ObjectToCharSequence("Bet"));
mostCurrent._bet.setTag((Object)(""));
mostCurrent._bet.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The keypad-amount Bet button and PRINT each span the full total-box width, one row each under
// the fixed amounts.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bet.getObject()),(int) (mostCurrent._bet1.getLeft()),(int) (mostCurrent._bet5.getTop()+mostCurrent._bet5.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)),mostCurrent._saletotal.getWidth(),mostCurrent._bet1.getHeight());
mostCurrent._print.Initialize(mostCurrent.activityBA,"Print");
mostCurrent._print.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._print.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
mostCurrent._print.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._print.getObject()),(int) (mostCurrent._saletotal.getLeft()),(int) (mostCurrent._bet.getTop()+mostCurrent._bet.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)),mostCurrent._saletotal.getWidth(),mostCurrent._saletotal.getHeight());
mostCurrent._label1.Initialize(mostCurrent.activityBA,"");
mostCurrent._label1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label1.setText(BA.ObjectToCharSequence("Straight "));
mostCurrent._label1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Captions take 65% minus 20% = 45% of the width and are right-aligned. The 20% number fields come
// right after them, so each game row lines up with one bet row.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._label1.getObject()),(int) (0),mostCurrent._bet1.getTop(),(int) (mostCurrent._selecthouse.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent(20f,mostCurrent.activityBA)),mostCurrent._saletotal.getHeight());
mostCurrent._label2.Initialize(mostCurrent.activityBA,"");
mostCurrent._label2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label2.setText(BA.ObjectToCharSequence("Box "));
mostCurrent._label2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._label2.getObject()),(int) (0),mostCurrent._bet3.getTop(),(int) (mostCurrent._label1.getWidth()),mostCurrent._saletotal.getHeight());
mostCurrent._label3.Initialize(mostCurrent.activityBA,"");
mostCurrent._label3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label3.setText(BA.ObjectToCharSequence("Combo "));
mostCurrent._label3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._label3.getObject()),(int) (0),mostCurrent._bet5.getTop(),(int) (mostCurrent._label1.getWidth()),mostCurrent._saletotal.getHeight());
mostCurrent._label4.Initialize(mostCurrent.activityBA,"");
mostCurrent._label4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label4.setText(BA.ObjectToCharSequence("Borlette "));
mostCurrent._label4.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._label4.getObject()),(int) (0),mostCurrent._bet.getTop(),(int) (mostCurrent._label1.getWidth()),mostCurrent._saletotal.getHeight());
mostCurrent._label5.Initialize(mostCurrent.activityBA,"");
mostCurrent._label5.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label5.setText(BA.ObjectToCharSequence("Mariaj "));
mostCurrent._label5.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._label5.getObject()),(int) (0),mostCurrent._print.getTop(),(int) (mostCurrent._label1.getWidth()),mostCurrent._saletotal.getHeight());
mostCurrent._number_straight.Initialize(mostCurrent.activityBA,"Number_Straight");
mostCurrent._number_straight.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._number_straight.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._number_straight.setText(BA.ObjectToCharSequence("1234"));
mostCurrent._number_straight.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._number_straight.getObject()),(int) (mostCurrent._label1.getLeft()+mostCurrent._label1.getWidth()),mostCurrent._bet1.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent(20f,mostCurrent.activityBA),mostCurrent._bet1.getHeight());
mostCurrent._number_box.Initialize(mostCurrent.activityBA,"Number_Box");
mostCurrent._number_box.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._number_box.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._number_box.setText(BA.ObjectToCharSequence("1234"));
mostCurrent._number_box.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._number_box.getObject()),mostCurrent._number_straight.getLeft(),mostCurrent._bet3.getTop(),mostCurrent._number_straight.getWidth(),mostCurrent._bet1.getHeight());
mostCurrent._number_combo.Initialize(mostCurrent.activityBA,"Number_Combo");
mostCurrent._number_combo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._number_combo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._number_combo.setText(BA.ObjectToCharSequence("1234"));
mostCurrent._number_combo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._number_combo.getObject()),mostCurrent._number_straight.getLeft(),mostCurrent._bet5.getTop(),mostCurrent._number_straight.getWidth(),mostCurrent._bet1.getHeight());
mostCurrent._number_borlette.Initialize(mostCurrent.activityBA,"Number_Borlette");
mostCurrent._number_borlette.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._number_borlette.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._number_borlette.setText(BA.ObjectToCharSequence("1234"));
mostCurrent._number_borlette.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._number_borlette.getObject()),mostCurrent._number_straight.getLeft(),mostCurrent._bet.getTop(),mostCurrent._number_straight.getWidth(),mostCurrent._bet1.getHeight());
mostCurrent._number_mariaj.Initialize(mostCurrent.activityBA,"Number_Mariaj");
mostCurrent._number_mariaj.setColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._number_mariaj.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._number_mariaj.setText(BA.ObjectToCharSequence("1234"));
mostCurrent._number_mariaj.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._number_mariaj.getObject()),mostCurrent._number_straight.getLeft(),mostCurrent._print.getTop(),mostCurrent._number_straight.getWidth(),mostCurrent._bet1.getHeight());
mostCurrent._n1.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._n1.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._n1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._n1.setText(BA.ObjectToCharSequence("1"));
mostCurrent._n1.setTag(mostCurrent._n1.getText());
mostCurrent._n1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The first keypad row starts 1% below PRINT. Each next key's left edge is the previous key's left
// plus one key width plus a 1% gap.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._n1.getObject()),(int) (0),(int) (mostCurrent._print.getTop()+mostCurrent._print.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)),_pwidth,mostCurrent._bet1.getHeight());
mostCurrent._n2.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._n2.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._n2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._n2.setText(BA.ObjectToCharSequence("2"));
mostCurrent._n2.setTag(mostCurrent._n2.getText());
mostCurrent._n2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._n2.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)+mostCurrent._n1.getLeft()+mostCurrent._n1.getWidth()),mostCurrent._n1.getTop(),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._n3.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._n3.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._n3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._n3.setText(BA.ObjectToCharSequence("3"));
mostCurrent._n3.setTag(mostCurrent._n3.getText());
mostCurrent._n3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._n3.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)+mostCurrent._n2.getLeft()+mostCurrent._n1.getWidth()),mostCurrent._n1.getTop(),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._n4.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._n4.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._n4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._n4.setText(BA.ObjectToCharSequence("4"));
mostCurrent._n4.setTag(mostCurrent._n4.getText());
mostCurrent._n4.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._n4.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)+mostCurrent._n3.getLeft()+mostCurrent._n1.getWidth()),mostCurrent._n1.getTop(),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._n5.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._n5.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._n5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._n5.setText(BA.ObjectToCharSequence("5"));
mostCurrent._n5.setTag(mostCurrent._n5.getText());
mostCurrent._n5.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._n5.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)+mostCurrent._n4.getLeft()+mostCurrent._n1.getWidth()),mostCurrent._n1.getTop(),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._n6.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._n6.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._n6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._n6.setText(BA.ObjectToCharSequence("6"));
mostCurrent._n6.setTag(mostCurrent._n6.getText());
mostCurrent._n6.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._n6.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)+mostCurrent._n5.getLeft()+mostCurrent._n1.getWidth()),mostCurrent._n1.getTop(),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._n7.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._n7.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._n7.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._n7.setText(BA.ObjectToCharSequence("7"));
mostCurrent._n7.setTag(mostCurrent._n7.getText());
mostCurrent._n7.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The second keypad row holds 7, 8, 9, 0, '.' and the Options key, each aligned under a key of the
// first row.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._n7.getObject()),mostCurrent._n1.getLeft(),(int) (mostCurrent._n1.getTop()+mostCurrent._n1.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA)),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._n8.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._n8.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._n8.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._n8.setText(BA.ObjectToCharSequence("8"));
mostCurrent._n8.setTag(mostCurrent._n8.getText());
mostCurrent._n8.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._n8.getObject()),mostCurrent._n2.getLeft(),mostCurrent._n7.getTop(),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._n9.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._n9.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._n9.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._n9.setText(BA.ObjectToCharSequence("9"));
mostCurrent._n9.setTag(mostCurrent._n9.getText());
mostCurrent._n9.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._n9.getObject()),mostCurrent._n3.getLeft(),mostCurrent._n7.getTop(),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._n0.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._n0.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._n0.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._n0.setText(BA.ObjectToCharSequence("0"));
mostCurrent._n0.setTag(mostCurrent._n0.getText());
mostCurrent._n0.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._n0.getObject()),mostCurrent._n4.getLeft(),mostCurrent._n7.getTop(),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._npoint.Initialize(mostCurrent.activityBA,"Numero");
mostCurrent._npoint.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._npoint.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._npoint.setText(BA.ObjectToCharSequence("."));
mostCurrent._npoint.setTag(mostCurrent._npoint.getText());
mostCurrent._npoint.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._npoint.getObject()),mostCurrent._n5.getLeft(),mostCurrent._n7.getTop(),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._noptions.Initialize(mostCurrent.activityBA,"Options");
mostCurrent._noptions.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._noptions.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._noptions.setText(BA.ObjectToCharSequence("..."));
mostCurrent._noptions.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._noptions.getObject()),mostCurrent._n6.getLeft(),mostCurrent._n7.getTop(),mostCurrent._n1.getWidth(),mostCurrent._n1.getHeight());
mostCurrent._overlock._initialize(processBA,"Overlock-Regular.ttf");
mostCurrent._overbold._initialize(processBA,"Overlock-Bold.ttf");
mostCurrent._hackbold._initialize(processBA,"Hack-Bold.ttf");
mostCurrent._hackregular._initialize(processBA,"Hack-Regular.ttf");
// The labels for captions use the regular face and everything else uses the bold face; the Hack
// regular face is kept for the sale and message lists.
mostCurrent._print.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._saletotal.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._selecthouse.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._label1.setTypeface((android.graphics.Typeface)(mostCurrent._overlock._setcustomfonts().getObject()));
mostCurrent._label2.setTypeface((android.graphics.Typeface)(mostCurrent._overlock._setcustomfonts().getObject()));
mostCurrent._label3.setTypeface((android.graphics.Typeface)(mostCurrent._overlock._setcustomfonts().getObject()));
mostCurrent._label4.setTypeface((android.graphics.Typeface)(mostCurrent._overlock._setcustomfonts().getObject()));
mostCurrent._label5.setTypeface((android.graphics.Typeface)(mostCurrent._overlock._setcustomfonts().getObject()));
mostCurrent._number_box.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._number_combo.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._number_mariaj.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._number_borlette.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._number_straight.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._bet.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._bet1.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._bet2.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._bet3.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._bet4.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._bet5.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._bet6.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._n0.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._n1.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._n2.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._n3.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._n4.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._n5.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._n6.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._n7.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._n8.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._n9.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._npoint.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
mostCurrent._noptions.setTypeface((android.graphics.Typeface)(mostCurrent._overbold._setcustomfonts().getObject()));
// off-screen edit text used only to find a text size that fits the row height
mostCurrent._text1.Initialize(mostCurrent.activityBA,"");
mostCurrent._text1.setText(BA.ObjectToCharSequence("12345"));
mostCurrent._text1.setTypeface((android.graphics.Typeface)(mostCurrent._overlock._setcustomfonts().getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._text1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(200f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(200f,mostCurrent.activityBA),mostCurrent._number_straight.getWidth(),mostCurrent._number_straight.getHeight());
// The loop runs from 15 up to 60. At the first size where the measured height of "12345" exceeds
// the box height, it sets a size five larger and sets _di to 99, which ends the loop after the +1.
// If no size overflows, the size left is 60.
_di = (int) (15);
while (_di<=60) {
mostCurrent._text1.setTextSize((float) (_di));
if (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._text1.getObject()),BA.ObjectToCharSequence("12345"))>mostCurrent._text1.getHeight()) { 
_di = _di+5;
mostCurrent._text1.setTextSize((float) (_di));
_di = (int) (99);
 };
_di = _di+1;
 }
;
// The chosen size is copied to _saletotal and from there to every other label, so all text shares
// one size.
mostCurrent._saletotal.setTextSize(mostCurrent._text1.getTextSize());
mostCurrent._selecthouse.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._label1.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._label2.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._label3.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._label4.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._label5.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._number_straight.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._number_box.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._number_combo.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._number_borlette.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._number_mariaj.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._bet.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._bet1.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._bet2.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._bet3.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._bet4.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._bet5.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._bet6.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._print.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._n0.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._n1.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._n2.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._n3.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._n4.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._n5.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._n6.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._n7.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._n8.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._n9.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._npoint.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._noptions.setTextSize(mostCurrent._saletotal.getTextSize());
// Everything below the second keypad row goes to the sale list. _ftop is that row's bottom plus a
// 1% gap, and the scroller fills the rest of the screen height.
_ftop = (int) (mostCurrent._n7.getTop()+mostCurrent._n7.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent(1f,mostCurrent.activityBA));
mostCurrent._hsv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerXToCurrent(200f,mostCurrent.activityBA),"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._hsv.getObject()),(int) (0),_ftop,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA)-_ftop));
mostCurrent._list1.Initialize(mostCurrent.activityBA,"List1");
mostCurrent._list1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._list1.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._list1.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._list1.getSingleLineLayout().Label.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._list1.getSingleLineLayout().Label.setTypeface((android.graphics.Typeface)(mostCurrent._hackregular._setcustomfonts().getObject()));
mostCurrent._list1.getSingleLineLayout().Label.setHeight(mostCurrent._saletotal.getHeight());
mostCurrent._list1.getSingleLineLayout().Label.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._list1.getSingleLineLayout().setItemHeight(mostCurrent._saletotal.getHeight());
// The list is 200% of the screen width inside the scroller, so sale lines are not cut off and can
// be scrolled into view.
mostCurrent._hsv.getPanel().AddView((android.view.View)(mostCurrent._list1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(200f,mostCurrent.activityBA),mostCurrent._hsv.getHeight());
mostCurrent._dpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._dpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Magenta);
// The message popup starts with zero size and stays hidden until _processnaks opens it and
// Close_PopUp shrinks it again.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._dpanel.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
mostCurrent._dhsv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.PerXToCurrent(200f,mostCurrent.activityBA),"");
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._dhsv.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(2f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(2f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(86f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(86f,mostCurrent.activityBA));
mostCurrent._dlist.Initialize(mostCurrent.activityBA,"");
mostCurrent._dlist.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._dlist.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._dlist.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._dlist.getSingleLineLayout().Label.setTextSize(mostCurrent._saletotal.getTextSize());
mostCurrent._dlist.getSingleLineLayout().Label.setTypeface((android.graphics.Typeface)(mostCurrent._hackregular._setcustomfonts().getObject()));
mostCurrent._dlist.getSingleLineLayout().Label.setHeight(mostCurrent._saletotal.getHeight());
mostCurrent._dlist.getSingleLineLayout().Label.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._dlist.getSingleLineLayout().setItemHeight(mostCurrent._saletotal.getHeight());
mostCurrent._dhsv.getPanel().AddView((android.view.View)(mostCurrent._dlist.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(200f,mostCurrent.activityBA),mostCurrent._dhsv.getHeight());
mostCurrent._dclose.Initialize(mostCurrent.activityBA,"Close_PopUp");
mostCurrent._dclose.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._dclose.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"close.png").getObject()));
// The close image sits at 78% x 78% inside a popup that _processnaks sizes to 90% x 90%, which
// puts it near the lower right corner.
mostCurrent._dpanel.AddView((android.view.View)(mostCurrent._dclose.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(78f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(78f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(10f,mostCurrent.activityBA));
// The event prefix "host" routes replies to _host_responsesuccess and _host_responseerror.
_host.Initialize("host");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs on every resume. It finishes the screen unless main's user and password are both exactly 4
 * characters long, and otherwise checks Bluetooth and connects the printer if needed. It always
 * calls _init when logged in, so any sale in progress is cleared whenever the screen comes back.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()+" v-"+anywheresoftware.b4a.keywords.Common.Application.getVersionName()));
if (mostCurrent._main._sysuser.length()==4 && mostCurrent._main._syspass.length()==4) { 
if (_printer1._isbluetoothon()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please enable Bluetooth and connect a Bluetooth printer."),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 }else {
if (_printer1._isconnected()==anywheresoftware.b4a.keywords.Common.False) { 
// Connection is asynchronous; the outcome arrives in _printer1_connected.
_printer1._connect();};
 };
// Clears the list, total, fields and house selection, which also forces the seller to choose
// houses again.
_init();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Turns the number in whichever game field is filled into one list line per selected house, each
 * for the pressed amount, and adds every amount to the total. Afterwards the fields are cleared
 * and the display goes back to PRINT.
 */
public static String  _bet_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbet = null;
double _di = 0;
String _xhouses = "";
_xline = "";
// '*' alone has length 1, so at least one house must be chosen before any bet is accepted.
if (_selectedhouses.length()<2) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No Houses Selected"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
if (true) return "";
 };
_lbet = new anywheresoftware.b4a.objects.LabelWrapper();
// The pressed button is found through Sender, since all seven bet buttons share this handler.
_lbet.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_xline = BA.ObjectToString(_lbet.getTag());
// an empty tag means the amount typed on the keypad is used as the bet
if (_xline.length()==0) { 
// A keypad bet with nothing typed does nothing, without any message.
if (mostCurrent._print.getText().startsWith("PRINT")) { 
if (true) return "";};
_di = mostCurrent._udf._val(mostCurrent.activityBA,mostCurrent._print.getText());
 }else {
_di = mostCurrent._udf._val(mostCurrent.activityBA,_xline);
 };
// Amounts of 1000 or more are rejected silently by resetting the display; the game fields keep
// their numbers.
if (_di>=1000) { 
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
if (true) return "";
 };
// selectedhouses holds '*' followed by 8-character house keys, each ending in '*'
if (mostCurrent._number_straight.getText().length()==3 || mostCurrent._number_straight.getText().length()==4) { 
_xhouses = _selectedhouses.substring((int) (1));
while (_xhouses.length()>8) {
// A straight from the 2-ball picker starts with one of the letters F, R, P, C or S, and that
// letter chooses the type. Otherwise the digit count does. For example, "F12" gives type F, while
// "123" gives type "3" and "1234" gives type "4".
if ("FRPCS".contains(mostCurrent._number_straight.getText().substring((int) (0),(int) (1)))) { 
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,mostCurrent._number_straight.getText().substring((int) (0),(int) (1)));
 }else {
if (mostCurrent._number_straight.getText().length()==3) { 
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,"3");
 }else {
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,"4");
 };
 };
_xline = _xline+" ";
_xline = _xline+_xhouses.substring((int) (0),(int) (8))+" ";
_xline = _xline+mostCurrent._udf._sstring(mostCurrent.activityBA,mostCurrent._udf._numonly(mostCurrent.activityBA,mostCurrent._number_straight.getText()),(int) (4));
_xline = _xline+"S ";
_xline = _xline+mostCurrent._udf._snumber(mostCurrent.activityBA,_di,(int) (6));
// Each house adds the full amount, so 0.25 on three houses adds 0.75 to the total.
_totalsale = _totalsale+_di;
mostCurrent._list1.AddSingleLine(BA.ObjectToCharSequence(_xline));
// Drops the 8-character key and its '*'. For example, "AAAAAAAA*BBBBBBBB*" becomes "BBBBBBBB*",
// then an empty string, which ends the loop after two lines.
_xhouses = _xhouses.substring((int) (9));
 }
;
 };
if (mostCurrent._number_box.getText().length()==3 || mostCurrent._number_box.getText().length()==4) { 
_xhouses = _selectedhouses.substring((int) (1));
while (_xhouses.length()>8) {
if (mostCurrent._number_box.getText().trim().length()==3) { 
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,"3")+" ";
 }else {
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,"4")+" ";
 };
_xline = _xline+_xhouses.substring((int) (0),(int) (8))+" ";
_xline = _xline+mostCurrent._udf._sstring(mostCurrent.activityBA,mostCurrent._udf._numonly(mostCurrent.activityBA,mostCurrent._number_box.getText()),(int) (4));
_xline = _xline+"B ";
_xline = _xline+mostCurrent._udf._snumber(mostCurrent.activityBA,_di,(int) (6));
_totalsale = _totalsale+_di;
mostCurrent._list1.AddSingleLine(BA.ObjectToCharSequence(_xline));
_xhouses = _xhouses.substring((int) (9));
 }
;
 };
// a combo bet adds a straight line and a box line for each house
if (mostCurrent._number_combo.getText().length()==3 || mostCurrent._number_combo.getText().length()==4) { 
_xhouses = _selectedhouses.substring((int) (1));
while (_xhouses.length()>8) {
if (mostCurrent._number_combo.getText().trim().length()==3) { 
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,"3")+" ";
 }else {
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,"4")+" ";
 };
_xline = _xline+_xhouses.substring((int) (0),(int) (8))+" ";
_xline = _xline+mostCurrent._udf._sstring(mostCurrent.activityBA,mostCurrent._udf._numonly(mostCurrent.activityBA,mostCurrent._number_combo.getText()),(int) (4));
_xline = _xline+"S ";
// Each house gets a straight line and a box line for the same amount, so 0.50 as a combo on two
// houses adds four lines and 2.00 to the total.
_xline = _xline+mostCurrent._udf._snumber(mostCurrent.activityBA,_di,(int) (6));
_totalsale = _totalsale+_di;
mostCurrent._list1.AddSingleLine(BA.ObjectToCharSequence(_xline));
if (mostCurrent._number_combo.getText().trim().length()==3) { 
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,"3")+" ";
 }else {
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,"4")+" ";
 };
_xline = _xline+_xhouses.substring((int) (0),(int) (8))+" ";
_xline = _xline+mostCurrent._udf._sstring(mostCurrent.activityBA,mostCurrent._udf._numonly(mostCurrent.activityBA,mostCurrent._number_combo.getText()),(int) (4));
_xline = _xline+"B ";
_xline = _xline+mostCurrent._udf._snumber(mostCurrent.activityBA,_di,(int) (6));
_totalsale = _totalsale+_di;
mostCurrent._list1.AddSingleLine(BA.ObjectToCharSequence(_xline));
_xhouses = _xhouses.substring((int) (9));
 }
;
 };
// Borlette needs exactly 2 digits and Mariaj exactly 4. Their lines use two spaces where the other
// games put "S " or "B ", so the amount starts at the same column.
if (mostCurrent._number_borlette.getText().length()==2) { 
_xhouses = _selectedhouses.substring((int) (1));
while (_xhouses.length()>8) {
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,"B")+" ";
_xline = _xline+_xhouses.substring((int) (0),(int) (8))+" ";
_xline = _xline+mostCurrent._udf._sstring(mostCurrent.activityBA,mostCurrent._udf._numonly(mostCurrent.activityBA,mostCurrent._number_borlette.getText()),(int) (4));
_xline = _xline+"  ";
_xline = _xline+mostCurrent._udf._snumber(mostCurrent.activityBA,_di,(int) (6));
_totalsale = _totalsale+_di;
mostCurrent._list1.AddSingleLine(BA.ObjectToCharSequence(_xline));
_xhouses = _xhouses.substring((int) (9));
 }
;
 };
if (mostCurrent._number_mariaj.getText().length()==4) { 
_xhouses = _selectedhouses.substring((int) (1));
while (_xhouses.length()>8) {
_xline = mostCurrent._udf._transtype(mostCurrent.activityBA,"M")+" ";
_xline = _xline+_xhouses.substring((int) (0),(int) (8))+" ";
_xline = _xline+mostCurrent._udf._sstring(mostCurrent.activityBA,mostCurrent._udf._numonly(mostCurrent.activityBA,mostCurrent._number_mariaj.getText()),(int) (4));
_xline = _xline+"  ";
_xline = _xline+mostCurrent._udf._snumber(mostCurrent.activityBA,_di,(int) (6));
_totalsale = _totalsale+_di;
mostCurrent._list1.AddSingleLine(BA.ObjectToCharSequence(_xline));
_xhouses = _xhouses.substring((int) (9));
 }
;
 };
// The total is shown without padding; it is formatted to width 10 and trimmed.
mostCurrent._saletotal.setText(BA.ObjectToCharSequence(mostCurrent._udf._snumber(mostCurrent.activityBA,_totalsale,(int) (10)).trim()));
mostCurrent._number_box.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_combo.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_mariaj.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_borlette.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_straight.setText(BA.ObjectToCharSequence(""));
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
return "";
}
/**
 * Asks for an account or phone number of at least 10 characters, an amount from 1 to 999, and a
 * 4-character PIN. After confirmation it sends a CashOut GET with _status CsH. A cancelled or
 * invalid step shows a toast and sends nothing.
 */
public static String  _cashout() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
double _dval = 0;
_xline = "";
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInput("");
_id.setInputType((int) (3));
if (_id.Show("Enter Account/Phone Number","Account","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sysphoneno = _id.getInput().trim();
if (_sysphoneno.length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Account Number"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Entry Cancelled"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_id.setInput("");
_id.setInputType((int) (2));
if (_id.Show("Enter Cash Out Amount","Amount","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sysamount = _id.getInput().trim();
_dval = mostCurrent._udf._val(mostCurrent.activityBA,_sysamount);
if (_dval<1 || _dval>999) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Amount Entered"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Entry Cancelled"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_id.setInput("");
_id.setInputType((int) (2));
if (_id.Show("Enter PIN","PIN","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_syspin = _id.getInput().trim();
if (_syspin.length()!=4) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid PIN"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Entry Cancelled"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
// The amount is shown formatted to width 10 and trimmed; for example, input "25" is shown in the
// formatted form _snumber gives for 25.
_xline = "Cash Out $"+mostCurrent._udf._snumber(mostCurrent.activityBA,Double.parseDouble(_sysamount),(int) (10)).trim()+" from "+_sysphoneno+" ?";
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_xline),BA.ObjectToCharSequence("Confirm"),"Next","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// CsH tells _rx_streamfinish to print the cash-out slip through _paidcashout. The account and
// amount stay in the static fields for that print.
_status = "CsH";
_transmit = mostCurrent._main._hostaddress+"?FunkShun=CashOut";
_transmit = _transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
_transmit = _transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuser);
_transmit = _transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspass);
_transmit = _transmit+"&PL="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._payload);
_transmit = _transmit+"&PIN="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_syspin);
_transmit = _transmit+"&Amount="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_sysamount);
_transmit = _transmit+"&Account="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_sysphoneno);
_request.InitializeGet(_transmit);
_request.setTimeout((int) (60000));
_host.Execute(processBA,_request,(int) (1));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing ....."));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cancelled"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
return "";
}
/**
 * Asks for the writer's user ID and the receipt number with no length checks, keeps both for
 * _payticket, and sends a CheckTicket GET. The CHECK reply is passed to _payticket.
 */
public static String  _checkticket() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInput("");
_id.setInputType((int) (2));
if (_id.Show("","User ID","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_payuser = _id.getInput();
 }else {
if (true) return "";
 };
_id.setInput("");
_id.setInputType((int) (2));
if (_id.Show("","Receipt Number","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_paytran = _id.getInput();
 }else {
if (true) return "";
 };
_status = "CHECK";
_transmit = mostCurrent._main._hostaddress+"?FunkShun=CheckTicket";
_transmit = _transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
_transmit = _transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuser);
_transmit = _transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspass);
_transmit = _transmit+"&PL="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._payload);
_transmit = _transmit+"&TransNo="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_paytran);
_transmit = _transmit+"&Writer="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_payuser);
_request.InitializeGet(_transmit);
_request.setTimeout((int) (60000));
_host.Execute(processBA,_request,(int) (1));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing ....."));
return "";
}
/**
 * Prints the cash-out slip once an ACK for a CsH request has arrived.
 */
public static String  _paidcashout() throws Exception{
_printpaid("CASH OUT");
return "";
}
/**
 * Prints the payment slip once an ACK for a POA request has arrived.
 */
public static String  _paidreceipt() throws Exception{
_printpaid("PAYMENT ON ACCOUNT");
return "";
}
/**
 * Prints a short slip for cash-out or payment. The receipt number is the user ID and the first 8
 * characters of the reply, so the reply after ACK must be at least 8 characters long.
 */
public static String  _printpaid(String _title) throws Exception{
// DateTime formats are shared across the process, and _print_click and _select_house_click set
// other formats, so each printing path sets its own formats first.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MMM-yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_printer1._reset();
_printer1._setjustify((int) (1));
_printer1._writestring(_printer1._highwide+_title+"\n");
_printer1._writestring(_printer1._single+"********************************\n");
_printer1._setjustify((int) (0));
_printer1._writestring(_printer1._high+"Receipt: "+mostCurrent._main._sysuser+"-"+_receive.substring((int) (0),(int) (8))+"\n");
_printer1._writestring(_printer1._single+"Account: "+_sysphoneno+"\n");
// The amount printed is the typed text parsed again and formatted to width 10, not the reply's
// value.
_printer1._writestring(" Amount: "+mostCurrent._udf._snumber(mostCurrent.activityBA,mostCurrent._udf._val(mostCurrent.activityBA,_sysamount),(int) (10)).trim()+"\n");
_printer1._writestring("   Date: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"\n");
_printer1._writestring("   Time: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"\n");
_printer1._writestring("********************************\n");
_printer1._writestring(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF);
return "";
}
public static String  _printreceipt() throws Exception{
return "";
}
/**
 * Hides the message popup by setting its size to zero; its list keeps its lines until the next
 * _processnaks clears it.
 */
public static String  _close_popup_click() throws Exception{
mostCurrent._dpanel.SetLayout((int) (0),(int) (0),(int) (0),(int) (0));
return "";
}
/**
 * Runs on every activity create, before activity_create. It makes new view wrappers for this
 * instance and zeroes the sale fields, so a recreated screen starts with an empty sale.
 */
public static String  _globals() throws Exception{
_totalsale = 0;
_systransactionid = "";
_systransactiondata = "";
_xline = "";
_systransactionsize = (int) (0);
_reprint = anywheresoftware.b4a.keywords.Common.False;
_selectedhouses = "";
mostCurrent._n0 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._n1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._n2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._n3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._n4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._n5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._n6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._n7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._n8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._n9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._npoint = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._noptions = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bet = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bet1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bet2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bet3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bet4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bet5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bet6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._selecthouse = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._saletotal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._print = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._number_straight = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._number_box = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._number_combo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._number_borlette = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._number_mariaj = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._list1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._text1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._hsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._overlock = new njdude.fontawesome.lib.customfonts();
mostCurrent._overbold = new njdude.fontawesome.lib.customfonts();
mostCurrent._hackbold = new njdude.fontawesome.lib.customfonts();
mostCurrent._hackregular = new njdude.fontawesome.lib.customfonts();
mostCurrent._dpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._dhsv = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
mostCurrent._dlist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._dclose = new anywheresoftware.b4a.objects.ImageViewWrapper();
_payuser = "";
_paytran = "";
mostCurrent._id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
return "";
}
/**
 * Any transport or HTTP failure only hides the progress dialog and shows a generic "Host Error"
 * box, whatever request was sent.
 */
public static String  _host_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _error,int _statuscode,int _taskid) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error"),BA.ObjectToCharSequence("Host Error"),mostCurrent.activityBA);
return "";
}
/**
 * Streams the body into the cache file received.data.sale, replacing its old contents, and closes
 * the stream when done. The "Rx" prefix leads to _rx_streamfinish with the same task id.
 */
public static String  _host_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
_response.GetAsynchronously(processBA,"Rx",(java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"received.data.sale",anywheresoftware.b4a.keywords.Common.False).getObject()),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
/**
 * Resets the sale: zero total, empty game fields, idle display, no houses and an empty list. After
 * a successful print and after Clear Sale it also forces the seller to choose houses again.
 */
public static String  _init() throws Exception{
_totalsale = 0;
mostCurrent._saletotal.setText(BA.ObjectToCharSequence(mostCurrent._udf._snumber(mostCurrent.activityBA,_totalsale,(int) (10)).trim()));
mostCurrent._number_box.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_combo.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_mariaj.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_borlette.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_straight.setText(BA.ObjectToCharSequence(""));
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
_selectedhouses = "*";
mostCurrent._list1.Clear();
return "";
}
/**
 * Removes the tapped bet and subtracts its amount. Everything from character 24 to the end is read
 * as the amount, while REKALL lines read the same field from 24 to 30.
 */
public static String  _list1_itemclick(int _position,Object _value) throws Exception{
_xline = "";
_xline = BA.ObjectToString(_value);
_totalsale = _totalsale-mostCurrent._udf._val(mostCurrent.activityBA,_xline.substring((int) (24)));
mostCurrent._list1.RemoveAt(_position);
mostCurrent._saletotal.setText(BA.ObjectToCharSequence(mostCurrent._udf._snumber(mostCurrent.activityBA,_totalsale,(int) (10)).trim()));
return "";
}
/**
 * Tapping while the display is idle clears the field. Otherwise the typed text moves in only if it
 * is exactly 2 characters, the other four fields are cleared, and the display goes back to PRINT.
 */
public static String  _number_borlette_click() throws Exception{
if (mostCurrent._print.getText().startsWith("PRINT")) { 
mostCurrent._number_borlette.setText(BA.ObjectToCharSequence(""));
if (true) return "";
 };
if (mostCurrent._print.getText().length()==2) { 
mostCurrent._number_borlette.setText(BA.ObjectToCharSequence(mostCurrent._print.getText()));
 }else {
mostCurrent._number_borlette.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._number_box.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_mariaj.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_combo.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_straight.setText(BA.ObjectToCharSequence(""));
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
return "";
}
/**
 * Accepts 3 or 4 typed characters as a box number; any other length leaves the field empty. Either
 * way the other fields are cleared and the display is reset.
 */
public static String  _number_box_click() throws Exception{
if (mostCurrent._print.getText().startsWith("PRINT")) { 
mostCurrent._number_box.setText(BA.ObjectToCharSequence(""));
if (true) return "";
 };
if (mostCurrent._print.getText().length()==3 || mostCurrent._print.getText().length()==4) { 
mostCurrent._number_box.setText(BA.ObjectToCharSequence(mostCurrent._print.getText()));
 }else {
mostCurrent._number_box.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._number_combo.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_mariaj.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_borlette.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_straight.setText(BA.ObjectToCharSequence(""));
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
return "";
}
/**
 * Same rule as box: 3 or 4 characters are accepted, and the other fields and the display are
 * cleared.
 */
public static String  _number_combo_click() throws Exception{
if (mostCurrent._print.getText().startsWith("PRINT")) { 
mostCurrent._number_combo.setText(BA.ObjectToCharSequence(""));
if (true) return "";
 };
if (mostCurrent._print.getText().length()==3 || mostCurrent._print.getText().length()==4) { 
mostCurrent._number_combo.setText(BA.ObjectToCharSequence(mostCurrent._print.getText()));
 }else {
mostCurrent._number_combo.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._number_box.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_mariaj.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_borlette.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_straight.setText(BA.ObjectToCharSequence(""));
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
return "";
}
/**
 * Mariaj accepts only exactly 4 typed characters; shorter or longer input leaves the field empty.
 */
public static String  _number_mariaj_click() throws Exception{
if (mostCurrent._print.getText().startsWith("PRINT")) { 
mostCurrent._number_mariaj.setText(BA.ObjectToCharSequence(""));
if (true) return "";
 };
if (mostCurrent._print.getText().length()==4) { 
mostCurrent._number_mariaj.setText(BA.ObjectToCharSequence(mostCurrent._print.getText()));
 }else {
mostCurrent._number_mariaj.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._number_box.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_combo.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_borlette.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_straight.setText(BA.ObjectToCharSequence(""));
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
return "";
}
/**
 * Accepts 3 or 4 characters directly. For exactly 2 digits it offers the five 2-ball variants and
 * prefixes the chosen letter, so typing "12" and choosing the Center Pair entry gives "C12".
 */
public static String  _number_straight_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ll = null;
int _index = 0;
_xline = "";
_index = 0;
if (mostCurrent._print.getText().startsWith("PRINT")) { 
mostCurrent._number_straight.setText(BA.ObjectToCharSequence(""));
if (true) return "";
 };
if (mostCurrent._print.getText().length()==2) { 
_ll = new anywheresoftware.b4a.objects.collections.List();
_ll.Initialize();
_ll.Add((Object)("F: 3 Ball - Front Pair"));
_ll.Add((Object)("R: 3 Ball - Back Pair"));
_ll.Add((Object)("P: 4 Ball - Front Pair"));
_ll.Add((Object)("C: 4 Ball - Center Pair"));
_ll.Add((Object)("S: 4 Ball - Back Pair"));
_index = anywheresoftware.b4a.keywords.Common.InputList(_ll,BA.ObjectToCharSequence("Select 2 Ball"),(int) (-1),mostCurrent.activityBA);
// A cancelled pick returns -1 and leaves the straight field as it was, though the other fields and
// the display are still cleared below.
if (_index>=0) { 
_xline = BA.ObjectToString(_ll.Get(_index));
mostCurrent._number_straight.setText(BA.ObjectToCharSequence(_xline.substring((int) (0),(int) (1))+mostCurrent._print.getText()));
 };
 }else {
if (mostCurrent._print.getText().length()==3 || mostCurrent._print.getText().length()==4) { 
mostCurrent._number_straight.setText(BA.ObjectToCharSequence(mostCurrent._print.getText()));
 }else {
mostCurrent._number_straight.setText(BA.ObjectToCharSequence(""));
 };
 };
mostCurrent._number_box.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_combo.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_mariaj.setText(BA.ObjectToCharSequence(""));
mostCurrent._number_borlette.setText(BA.ObjectToCharSequence(""));
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
return "";
}
/**
 * The first key press replaces "PRINT". Later keys append while the text is shorter than 6
 * characters, so at most 6 characters are kept; for example, "12345" becomes "123456" and further
 * keys are ignored.
 */
public static String  _numero_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lkey = null;
String _key = "";
_lkey = new anywheresoftware.b4a.objects.LabelWrapper();
_lkey.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_key = BA.ObjectToString(_lkey.getTag());
if (mostCurrent._print.getText().startsWith("PRINT")) { 
mostCurrent._print.setText(BA.ObjectToCharSequence(_key));
 }else if(mostCurrent._print.getText().length()<6) { 
if (_key.startsWith(".")) { 
// Only one decimal point is allowed; a second '.' is dropped.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._print.getText().contains("."))) { 
mostCurrent._print.setText(BA.ObjectToCharSequence(mostCurrent._print.getText()+_key));
 };
 }else {
mostCurrent._print.setText(BA.ObjectToCharSequence(mostCurrent._print.getText()+_key));
 };
 };
return "";
}
/**
 * Shows the four service actions and runs the chosen one. Cancelling returns -1, which matches no
 * branch, so nothing happens.
 */
public static String  _options_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _ll = null;
int _index = 0;
_ll = new anywheresoftware.b4a.objects.collections.List();
_ll.Initialize();
_ll.Add((Object)("Check Ticket"));
_ll.Add((Object)("Replay Receipt"));
_ll.Add((Object)("Payment on Account"));
_ll.Add((Object)("Cash Out"));
_index = anywheresoftware.b4a.keywords.Common.InputList(_ll,BA.ObjectToCharSequence("Select"),(int) (-1),mostCurrent.activityBA);
if (_index==0) { 
_checkticket();
 }else if(_index==1) { 
_rekallit();
 }else if(_index==2) { 
_paymentonaccount();
 }else if(_index==3) { 
_cashout();
 };
return "";
}
/**
 * Works like _cashout with no PIN step, and the account only needs at least 4 characters. The
 * request is tagged POA so the reply prints the payment slip.
 */
public static String  _paymentonaccount() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
double _dval = 0;
_xline = "";
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInput("");
_id.setInputType((int) (3));
if (_id.Show("Enter Account/Phone Number","Account","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sysphoneno = _id.getInput().trim();
if (_sysphoneno.length()<4) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Account Number"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Entry Cancelled"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_id.setInput("");
_id.setInputType((int) (2));
if (_id.Show("Enter Payment Amount","Amount","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sysamount = _id.getInput().trim();
_dval = mostCurrent._udf._val(mostCurrent.activityBA,_sysamount);
if (_dval<1 || _dval>999) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Amount Entered"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Entry Cancelled"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_xline = "Post Payment of $"+mostCurrent._udf._snumber(mostCurrent.activityBA,Double.parseDouble(_sysamount),(int) (10)).trim()+" to "+_sysphoneno+" ?";
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_xline),BA.ObjectToCharSequence("Confirm"),"Next","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_status = "POA";
_transmit = mostCurrent._main._hostaddress+"?FunkShun=PaymentOnAccount";
_transmit = _transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
_transmit = _transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuser);
_transmit = _transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspass);
_transmit = _transmit+"&PL="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._payload);
_transmit = _transmit+"&Amount="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_sysamount);
_transmit = _transmit+"&Account="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_sysphoneno);
_request.InitializeGet(_transmit);
_request.setTimeout((int) (60000));
_host.Execute(processBA,_request,(int) (1));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing ....."));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cancelled"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
return "";
}
/**
 * Runs after an ACK to CheckTicket. It computes the unpaid balance from the reply and, once
 * confirmed, sends a PayTicket GET for that balance with the saved writer and receipt number.
 */
public static String  _payticket() throws Exception{
double _ticket = 0;
double _paid = 0;
double _dval = 0;
// An ACK with no body means there is nothing to show.
if (_receive.length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No Value"),BA.ObjectToCharSequence("Check Ticket"),mostCurrent.activityBA);
if (true) return "";
 };
// ticket value in the first 7 characters, amount already paid at 10..17
_ticket = mostCurrent._udf._val(mostCurrent.activityBA,_receive.substring((int) (0),(int) (7)));
_paid = mostCurrent._udf._val(mostCurrent.activityBA,_receive.substring((int) (10),(int) (17)));
// For example, ticket 25.00 with 10.00 paid gives 15.00 to pay. A ticket of 0 gives "No Winners",
// and a ticket fully paid gives "Already Paid"; both stop here.
_dval = _ticket-_paid;
if (_dval<=0) { 
if (_ticket>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Ticket Alread Paid"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No Winners On Ticket"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
if (true) return "";
 };
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Unpaid Ticket Value $"+mostCurrent._udf._snumber(mostCurrent.activityBA,_dval,(int) (10)).trim()),BA.ObjectToCharSequence("Check Ticket"),"Pay Ticket","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
_status = "PAY";
_transmit = mostCurrent._main._hostaddress+"?FunkShun=PayTicket";
_transmit = _transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
_transmit = _transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuser);
_transmit = _transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspass);
_transmit = _transmit+"&PL="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._payload);
_transmit = _transmit+"&TransNo="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_paytran);
_transmit = _transmit+"&Writer="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_payuser);
// The amount sent is the computed balance, not a typed value, so the host receives exactly what
// was shown in the prompt.
_transmit = _transmit+"&Amount="+mostCurrent._udf._httpstring(mostCurrent.activityBA,BA.NumberToString(_dval));
_request.InitializeGet(_transmit);
_request.setTimeout((int) (60000));
_host.Execute(processBA,_request,(int) (1));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing ....."));
 };
return "";
}
/**
 * When the display is idle and the sale has a positive total and at least one line, it posts every
 * list line to the host with _status TRX. The reply's ACK leads to _printderreceipt. Pressing
 * while characters are typed only clears them.
 */
public static String  _print_click() throws Exception{
String _line = "";
int _ee = 0;
_xline = "";
if (mostCurrent._print.getText().startsWith("PRINT")) { 
if (_totalsale<=0 || mostCurrent._list1.getSize()<1) { 
if (true) return "";};
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing ..... "));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmmss");
// The id is the date then the time, for example 20240131 followed by 143005; the formats set just
// above make it 14 digits.
_systransactionid = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_systransactiondata = "";
{
final int step27 = 1;
final int limit27 = (int) (mostCurrent._list1.getSize()-1);
_ee = (int) (0) ;
for (;_ee <= limit27 ;_ee = _ee + step27 ) {
_line = BA.ObjectToString(mostCurrent._list1.GetItem(_ee));
_systransactiondata = _systransactiondata+_line;
 }
};
// The size is the character count of all lines joined, so two 30-character lines give dSize=60.
_systransactionsize = _systransactiondata.length();
_status = "TRX";
_transmit = mostCurrent._main._hostaddress+"?FunkShun=POSTSale";
_transmit = _transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
_transmit = _transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuser);
_transmit = _transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspass);
_transmit = _transmit+"&PL="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._payload);
// A number for a WhatsApp receipt is asked for only when main's setting starts with "Yes". It is
// sent only if it is longer than 6 characters; a cancel or a short entry still posts the sale.
if (mostCurrent._main._systext.startsWith("Yes")) { 
mostCurrent._id.setInput("");
mostCurrent._id.setInputType((int) (3));
if (mostCurrent._id.Show("Please input number for WhatsApp Receipt","","NEXT","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
_xline = mostCurrent._id.getInput().trim();
if (_xline.length()>6) { 
_transmit = _transmit+"&Phone="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_xline);};
 };
 };
// Sale data goes in the POST body as dSize and dData, encoded as UTF-8, while the credentials stay
// in the URL built above.
_xline = "dSize="+BA.NumberToString(_systransactionsize)+"&dData="+_systransactiondata;
_request.InitializePost2(_transmit,_xline.getBytes("UTF8"));
_request.setTimeout((int) (60000));
_host.Execute(processBA,_request,(int) (1));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Calling Server...Processing Sale"));
}else {
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
 };
return "";
}
/**
 * Prints the sale receipt from the ACK body: a logo, up to six 40-character header blocks, the
 * receipt number, date and time, every list line, the summed total, and up to five footer blocks.
 * The reply must be at least 448 characters long for every block read here.
 */
public static String  _printderreceipt() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _objbitmap = null;
escposprinter._animage _ana1 = null;
escposprinter._animage _prn = null;
double _dval = 0;
double _ee = 0;
_objbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_xline = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MMM-yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// Runs only when the display reads exactly "PRINT", which _print_click requires before sending, so
// typed digits cannot slip onto a receipt.
if (mostCurrent._print.getText().equals("PRINT")) { 
_printer1._reset();
_printer1._setjustify((int) (1));
// The logo is loaded from assets, resized to 384 by 384, and converted to black and white before
// it is sent to the printer.
_objbitmap.InitializeResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"printi.png",(int) (384),(int) (384),anywheresoftware.b4a.keywords.Common.True);
_prn = _printer1._imagetobwimage(_objbitmap);
_ana1 = _printer1._ditherimage2d(_prn,(int) (128));
_ana1 = _printer1._packimage(_ana1);
_printer1._printimage(_ana1);
// header text arrives as 40-character blocks after the 8-character receipt number
if (_receive.substring((int) (8),(int) (48)).trim().length()>0) { 
_printer1._writestring(_printer1._highwide+_receive.substring((int) (8),(int) (48)).trim()+"\n");
 };
_printer1._writestring(_printer1._single);
if (_receive.substring((int) (48),(int) (88)).trim().length()>0) { 
_printer1._writestring(_receive.substring((int) (48),(int) (88)).trim()+"\n");
 };
if (_receive.substring((int) (88),(int) (128)).trim().length()>0) { 
_printer1._writestring(_receive.substring((int) (88),(int) (128)).trim()+"\n");
 };
if (_receive.substring((int) (128),(int) (168)).trim().length()>0) { 
_printer1._writestring(_receive.substring((int) (128),(int) (168)).trim()+"\n");
 };
if (_receive.substring((int) (168),(int) (208)).trim().length()>0) { 
_printer1._writestring(_receive.substring((int) (168),(int) (208)).trim()+"\n");
 };
if (_receive.substring((int) (208),(int) (248)).trim().length()>0) { 
_printer1._writestring(_receive.substring((int) (208),(int) (248)).trim()+"\n");
 };
_printer1._setjustify((int) (0));
_printer1._writestring("********************************\n");
_printer1._writestring(_printer1._high+"Receipt: "+mostCurrent._main._sysuser+"-"+_receive.substring((int) (0),(int) (8))+"\n");
_printer1._writestring("   Date: "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"\n");
_printer1._writestring("   Time: "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"\n");
_printer1._writestring(_printer1._single+"********************************\n");
_dval = 0;
{
final int step65 = 1;
final int limit65 = (int) (mostCurrent._list1.getSize()-1);
_ee = (int) (0) ;
for (;_ee <= limit65 ;_ee = _ee + step65 ) {
_xline = BA.ObjectToString(mostCurrent._list1.GetItem((int) (_ee)));
// The printed total is summed again from the list text, parsing each line from character 23
// onward, rather than taken from _totalsale.
_dval = _dval+Double.parseDouble(_xline.substring((int) (23)).trim());
_printer1._writestring("  "+BA.ObjectToString(mostCurrent._list1.GetItem((int) (_ee)))+"\n");
 }
};
_printer1._writestring("********************************\n");
_printer1._writestring(_printer1._highwide+"  TOTAL "+mostCurrent._udf._snumber(mostCurrent.activityBA,_dval,(int) (8))+"\n");
_printer1._writestring(_printer1._single+"********************************\n");
_printer1._setjustify((int) (1));
// Footer blocks are centered because justify 1 was set just above; empty blocks are skipped.
if (_receive.substring((int) (248),(int) (288)).trim().length()>0) { 
_printer1._writestring(_receive.substring((int) (248),(int) (288)).trim()+"\n");
 };
if (_receive.substring((int) (288),(int) (328)).trim().length()>0) { 
_printer1._writestring(_receive.substring((int) (288),(int) (328)).trim()+"\n");
 };
if (_receive.substring((int) (328),(int) (368)).trim().length()>0) { 
_printer1._writestring(_receive.substring((int) (328),(int) (368)).trim()+"\n");
 };
if (_receive.substring((int) (368),(int) (408)).trim().length()>0) { 
_printer1._writestring(_receive.substring((int) (368),(int) (408)).trim()+"\n");
 };
if (_receive.substring((int) (408),(int) (448)).trim().length()>0) { 
_printer1._writestring(_receive.substring((int) (408),(int) (448)).trim()+"\n");
 };
_printer1._writestring(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF);
// The sale is cleared only after a full print, so a failed request leaves the lines in place to
// send again.
_init();
 }else {
mostCurrent._print.setText(BA.ObjectToCharSequence("PRINT"));
 };
return "";
}
/**
 * Reports the outcome of the connect started in _activity_resume. A failure shows the printer's
 * own error text without blocking.
 */
public static String  _printer1_connected(boolean _connected) throws Exception{
if (_connected) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connected successfully"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_printer1._connectederrormsg()),BA.ObjectToCharSequence("Error connecting."),processBA);
 };
return "";
}
/**
 * Runs once per process. It creates the HTTP client, request, printer and string buffer and
 * empties the request and dialog fields, so they survive when the activity is recreated.
 */
public static String  _process_globals() throws Exception{
_host = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_request = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_status = "";
_receive = "";
_transmit = "";
_printer1 = new escposprinter();
_printbuffer = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_syspin = "";
_sysamount = "";
_sysphoneno = "";
return "";
}
/**
 * Opens the popup over 250 ms and lists the host's messages, one per line. For example,
 * "NAK***A***B" gives the lines "A" and "B"; text after NAK that does not start with "***" becomes
 * a single line.
 */
public static String  _processnaks() throws Exception{
int _j = 0;
mostCurrent._dpanel.SetLayoutAnimated((int) (250),anywheresoftware.b4a.keywords.Common.PerXToCurrent(5f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(2f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(90f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(90f,mostCurrent.activityBA));
mostCurrent._dlist.Clear();
_receive = _receive.substring((int) (3));
// the remaining text is split on "***" into one list line per message
while (_receive.length()>0) {
if (_receive.startsWith("***")) { 
_receive = _receive.substring((int) (3));
if (_receive.contains("***")) { 
_j = _receive.indexOf("***");
mostCurrent._dlist.AddSingleLine(BA.ObjectToCharSequence(_receive.substring((int) (0),_j)));
// The rest keeps its leading "***", so the next pass takes the start-with branch again.
_receive = _receive.substring(_j);
 }else {
mostCurrent._dlist.AddSingleLine(BA.ObjectToCharSequence(_receive));
_receive = "";
 };
 }else {
mostCurrent._dlist.AddSingleLine(BA.ObjectToCharSequence(_receive));
_receive = "";
 };
 }
;
return "";
}
/**
 * Asks for a user ID, prefilled with the current user, and a receipt number, then sends a Rekall
 * GET. The REKALL reply adds that sale's lines back into the current list.
 */
public static String  _rekallit() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
String _trxuser = "";
String _transno = "";
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInput(mostCurrent._main._sysuser);
_id.setInputType((int) (12290));
if (_id.Show("","User ID","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_trxuser = _id.getInput();
 }else {
if (true) return "";
 };
_id.setInput("");
_id.setInputType((int) (12290));
if (_id.Show("","Receipt Number","Next","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_transno = _id.getInput();
 }else {
if (true) return "";
 };
_status = "REKALL";
_transmit = mostCurrent._main._hostaddress+"?FunkShun=Rekall";
_transmit = _transmit+"&deVice="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysdevice);
_transmit = _transmit+"&userId="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._sysuser);
_transmit = _transmit+"&passWord="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._syspass);
_transmit = _transmit+"&PL="+mostCurrent._udf._httpstring(mostCurrent.activityBA,mostCurrent._main._payload);
_transmit = _transmit+"&TransNo="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_transno);
_transmit = _transmit+"&TrxUser="+mostCurrent._udf._httpstring(mostCurrent.activityBA,_trxuser);
_request.InitializeGet(_transmit);
_request.setTimeout((int) (60000));
_host.Execute(processBA,_request,(int) (1));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Processing ....."));
return "";
}
/**
 * Reads the whole reply file and routes it. NAK opens the message popup, any other text without
 * ACK is shown as an alert, and an ACK body goes to the handler chosen by _status.
 */
public static String  _rx_streamfinish(boolean _success,int _taskid) throws Exception{
double _dval = 0;
String _ff = "";
String _xhouses = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_receive = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"received.data.sale");
if (_receive.startsWith("NAK")) { 
_processnaks();
if (true) return "";
 };
if (_receive.startsWith("ACK")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_receive),BA.ObjectToCharSequence("Alert!"),processBA);
if (true) return "";
 };
// Strips "ACK" so every handler sees only the body.
_receive = _receive.substring((int) (3));
// _status is cleared before each handler runs, because _payticket can set it to PAY for the next
// request.
if (_status.equals("CAS")) { 
_status = "";
_sendsomemore();
 }else if(_status.equals("SSM")) { 
_status = "";
_sendsomemore();
 }else if(_status.equals("TRX")) { 
_status = "";
_printderreceipt();
 }else if(_status.equals("REKALL")) { 
_status = "";
// recalled sale lines are 30 characters each
if (_selectedhouses.length()<2) { 
// With no houses chosen, each full 30-character line is added as it is and its amount from 24 to
// 30 is added to the total. A trailing fragment shorter than 30 is ignored.
while (_receive.length()>29) {
_dval = mostCurrent._udf._val(mostCurrent.activityBA,_receive.substring((int) (24),(int) (30)));
_totalsale = _totalsale+_dval;
mostCurrent._list1.AddSingleLine(BA.ObjectToCharSequence(_receive.substring((int) (0),(int) (30))));
_receive = _receive.substring((int) (30));
 }
;
 }else {
// replay the lines of the first house onto every selected house
_ff = _receive.substring((int) (9),(int) (17));
// _ff is the house of the first recalled line. Only lines for that house are copied, each once per
// selected house with columns 9 to 17 replaced. For example, lines for X, X and Y with two houses
// chosen give four list lines, and the Y line is dropped.
while (_receive.length()>29) {
_xhouses = _selectedhouses.substring((int) (1));
if (_receive.substring((int) (9),(int) (17)).startsWith(_ff)) { 
_dval = mostCurrent._udf._val(mostCurrent.activityBA,_receive.substring((int) (24),(int) (30)));
while (_xhouses.length()>8) {
_totalsale = _totalsale+_dval;
mostCurrent._list1.AddSingleLine(BA.ObjectToCharSequence(_receive.substring((int) (0),(int) (9))+_xhouses.substring((int) (0),(int) (8))+_receive.substring((int) (17),(int) (30))));
_xhouses = _xhouses.substring((int) (9));
 }
;
 };
_receive = _receive.substring((int) (30));
 }
;
 };
// Shows the new total after the recalled lines are added.
mostCurrent._saletotal.setText(BA.ObjectToCharSequence(mostCurrent._udf._snumber(mostCurrent.activityBA,_totalsale,(int) (10)).trim()));
 }else if(_status.equals("CHECK")) { 
_status = "";
_payticket();
 }else if(_status.equals("PAY")) { 
_status = "";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ticket Paid"),anywheresoftware.b4a.keywords.Common.True);
 }else if(_status.equals("POA")) { 
_status = "";
_paidreceipt();
 }else if(_status.equals("CsH")) { 
_status = "";
_paidcashout();
 };
return "";
}
/**
 * Shows a checkbox map with four bulk options followed by each house still open today, then
 * rebuilds _selectedhouses. The first bulk option ticked wins, in the order All, Early, Late,
 * Clear, and individual ticks count only when none are ticked.
 */
public static String  _select_house_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _hval = "";
String _key = "";
int _di = 0;
int _kk = 0;
_m = new anywheresoftware.b4a.objects.collections.Map();
_xline = "";
// The time format is set to HHmm so the current time can be compared as a number; 09:30 becomes
// "0930" and then 930.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmm");
_m.Initialize();
// The four fixed entries go in first because later reads find them by position 0 to 3; this relies
// on the map keeping insertion order.
_m.Put((Object)("Select ALL Houses"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_m.Put((Object)("Select ALL Early Houses"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_m.Put((Object)("Select ALL Late Houses"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_m.Put((Object)("Clear Selection"),(Object)(anywheresoftware.b4a.keywords.Common.False));
// only houses whose draw time (first 4 characters, HHmm) is still ahead are offered
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._main._houses.getSize()-1);
_di = (int) (0) ;
for (;_di <= limit7 ;_di = _di + step7 ) {
_hval = BA.ObjectToString(mostCurrent._main._houses.GetValueAt((int) (_di)));
// Each house value starts with its draw time. A house drawing at 1600 is offered at 14:30 because
// 1600 is greater than 1430, and it is no longer offered from 16:00.
if (mostCurrent._udf._val(mostCurrent.activityBA,_hval.substring((int) (0),(int) (4)))>mostCurrent._udf._val(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))) { 
// Houses already in the selection are shown ticked, so reopening the dialog keeps the earlier
// choice.
if (_selectedhouses.indexOf(BA.ObjectToString(mostCurrent._main._houses.GetKeyAt((int) (_di))))>=0) { 
_m.Put((Object)(BA.ObjectToString(mostCurrent._main._houses.GetKeyAt((int) (_di)))+_hval.substring((int) (4)).trim()),(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
_m.Put((Object)(BA.ObjectToString(mostCurrent._main._houses.GetKeyAt((int) (_di)))+_hval.substring((int) (4)).trim()),(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
 };
 }
};
// The dialog updates the map's values in place, and the code below reads the ticks back by
// position.
anywheresoftware.b4a.keywords.Common.InputMap(_m,BA.ObjectToCharSequence("Select Houses"),mostCurrent.activityBA);
// The selection is rebuilt from scratch, so anything not ticked now is dropped.
_selectedhouses = "*";
if (_m.GetValueAt((int) (0)).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
{
final int step27 = 1;
final int limit27 = (int) (mostCurrent._main._houses.getSize()-1);
_di = (int) (0) ;
for (;_di <= limit27 ;_di = _di + step27 ) {
_key = BA.ObjectToString(mostCurrent._main._houses.GetKeyAt((int) (_di)));
_xline = BA.ObjectToString(mostCurrent._main._houses.GetValueAt((int) (_di)));
if (mostCurrent._udf._val(mostCurrent.activityBA,_xline.substring((int) (0),(int) (4)))>mostCurrent._udf._val(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))) { 
_selectedhouses = _selectedhouses+_key+"*";
 };
 }
};
 }else {
if (_m.GetValueAt((int) (1)).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
{
final int step35 = 1;
final int limit35 = (int) (mostCurrent._main._houses.getSize()-1);
_di = (int) (0) ;
for (;_di <= limit35 ;_di = _di + step35 ) {
_key = BA.ObjectToString(mostCurrent._main._houses.GetKeyAt((int) (_di)));
_xline = BA.ObjectToString(mostCurrent._main._houses.GetValueAt((int) (_di)));
if (mostCurrent._udf._val(mostCurrent.activityBA,_xline.substring((int) (0),(int) (4)))>mostCurrent._udf._val(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))) { 
// Early houses are open houses whose draw time is before 1600; late houses, in the next branch,
// are those at 1600 or later.
if (mostCurrent._udf._val(mostCurrent.activityBA,_xline.substring((int) (0),(int) (4)))<1600f) { 
_selectedhouses = _selectedhouses+_key+"*";
 };
 };
 }
};
 }else {
if (_m.GetValueAt((int) (2)).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
{
final int step43 = 1;
final int limit43 = (int) (mostCurrent._main._houses.getSize()-1);
_di = (int) (0) ;
for (;_di <= limit43 ;_di = _di + step43 ) {
_key = BA.ObjectToString(mostCurrent._main._houses.GetKeyAt((int) (_di)));
_xline = BA.ObjectToString(mostCurrent._main._houses.GetValueAt((int) (_di)));
if (mostCurrent._udf._val(mostCurrent.activityBA,_xline.substring((int) (0),(int) (4)))>mostCurrent._udf._val(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))) { 
if (mostCurrent._udf._val(mostCurrent.activityBA,_xline.substring((int) (0),(int) (4)))>=1600f) { 
_selectedhouses = _selectedhouses+_key+"*";
 };
 };
 }
};
 }else {
if (_m.GetValueAt((int) (3)).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_selectedhouses = "*";}
else {
// entries after the four fixed options are the individual houses
{
final int step50 = 1;
final int limit50 = (int) (_m.getSize()-1);
_kk = (int) (4) ;
for (;_kk <= limit50 ;_kk = _kk + step50 ) {
if (_m.GetValueAt(_kk).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_key = BA.ObjectToString(_m.GetKeyAt(_kk));
// The shown key is the house key followed by its name, so the first 8 characters give back the
// key; this requires keys of exactly 8 characters.
_selectedhouses = _selectedhouses+_key.substring((int) (0),(int) (8))+"*";
 };
 }
};
 };
 };
 };
 };
return "";
}
public static String  _sendsomemore() throws Exception{
return "";
}
/**
 * Asks for confirmation with the logo image and, on Next, clears the whole sale through _init,
 * including the house selection.
 */
public static String  _zero_sale_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Clear Entire Sale?"),BA.ObjectToCharSequence("Clear"),"Next","Cancel","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject()),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
_init();
 };
return "";
}
}

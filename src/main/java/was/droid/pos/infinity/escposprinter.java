package was.droid.pos.infinity;

import anywheresoftware.b4a.BA;

// Class module that drives a Bluetooth ESC/POS receipt printer through Android's Bluetooth API.
public class escposprinter {
public static class _animage{
public boolean IsInitialized;
public int Width;
public int Height;
public byte[] Data;
public void Initialize() {
IsInitialized = true;
Width = 0;
Height = 0;
Data = new byte[0];
}
}
private BA ba;
public String _eventname = "";
public android.bluetooth.BluetoothSocket _socket = null;
public java.io.OutputStream _outstream = null;
public String _lasterror = "";
public static final String _esc = "\u001b";
public static final String _gs = "\u001d";
public String _single = _esc+"!"+"\u0000";
public String _high = _esc+"!"+"\u0010";
public String _highwide = _esc+"!"+"\u0030";
public static final java.util.UUID _spp = java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
public String  _initialize(BA _ba,Object _vcallback,String _veventname) throws Exception{
ba = _ba;
_eventname = _veventname;
return "";
}
private android.bluetooth.BluetoothAdapter _adapter() {
return ((android.bluetooth.BluetoothManager) BA.applicationContext.getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter();
}
public boolean  _isbluetoothon() throws Exception{
android.bluetooth.BluetoothAdapter _a = _adapter();
return _a != null && _a.isEnabled();
}
// raises eventName_Connected(success) on the main thread to the module that initialized the printer
private void _raiseconnected(boolean _success) {
ba.raiseEventFromDifferentThread(this,null,0,_eventname+"_connected",false,new Object[] {_success});
}
public boolean  _isconnected() throws Exception{
return _socket != null && _socket.isConnected();
}
public String  _connectederrormsg() throws Exception{
return _lasterror;
}
// connects to the paired printer (the user picks one by name where several are paired), off the main thread
public String  _connect() throws Exception{
java.util.ArrayList<android.bluetooth.BluetoothDevice> _devices = null;
anywheresoftware.b4a.objects.collections.List _names = null;
int _index = 0;
_lasterror = "";
try {
_devices = new java.util.ArrayList<android.bluetooth.BluetoothDevice>(_adapter().getBondedDevices());
} catch (SecurityException _e) {
_devices = new java.util.ArrayList<android.bluetooth.BluetoothDevice>();
_lasterror = _e.getMessage();
}
if (_devices.size()==0) { 
if (_lasterror.length()==0) { 
_lasterror = "No paired Bluetooth printer";};
_raiseconnected(false);
return "";
 };
if (_devices.size()>1) { 
_names = new anywheresoftware.b4a.objects.collections.List();
_names.Initialize();
for (android.bluetooth.BluetoothDevice _d : _devices) { 
_names.Add((Object)(_d.getName()));
 };
_index = anywheresoftware.b4a.keywords.Common.InputList(_names,BA.ObjectToCharSequence("Select Printer"),(int) (-1),ba.sharedProcessBA.activityBA.get());
if (_index<0) { 
_lasterror = "No printer selected";
_raiseconnected(false);
return "";
 };
 };
final android.bluetooth.BluetoothDevice _device = _devices.get(_index);
new Thread(() -> {
boolean _success = false;
try {
android.bluetooth.BluetoothSocket _s = _device.createRfcommSocketToServiceRecord(_spp);
_s.connect();
_outstream = _s.getOutputStream();
_socket = _s;
_lasterror = "";
_success = true;
} catch (Exception _e) {
_lasterror = String.valueOf(_e.getMessage());
}
_raiseconnected(_success);
}).start();
return "";
}
// writes go nowhere while no printer is connected; a failed write closes the connection
private void _send(byte[] _data) {
if (_outstream==null) { 
return;};
try {
_outstream.write(_data);
_outstream.flush();
} catch (java.io.IOException _e) {
_lasterror = String.valueOf(_e.getMessage());
_outstream = null;
try {
_socket.close();
} catch (java.io.IOException _c) {
}
}
}
public String  _writestring(String _s) throws Exception{
_send(_s.getBytes("ISO-8859-1"));
return "";
}
public String  _reset() throws Exception{
return _writestring(_esc+"@");
}
public String  _setjustify(int _n) throws Exception{
return _writestring(_esc+"a"+(char) _n);
}
// one grey byte a pixel, transparent taken as white paper
public _animage  _imagetobwimage(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
android.graphics.Bitmap _b = _bmp.getObject();
_animage _img = new _animage();
int _x = 0;
int _y = 0;
int _c = 0;
int _grey = 0;
_img.Initialize();
_img.Width = _b.getWidth();
_img.Height = _b.getHeight();
_img.Data = new byte[_img.Width*_img.Height];
for (_y = 0; _y < _img.Height; _y++) { 
for (_x = 0; _x < _img.Width; _x++) { 
_c = _b.getPixel(_x,_y);
_grey = (android.graphics.Color.red(_c)*299+android.graphics.Color.green(_c)*587+android.graphics.Color.blue(_c)*114)/1000;
_grey = (_grey*android.graphics.Color.alpha(_c)+255*(255-android.graphics.Color.alpha(_c)))/255;
_img.Data[_y*_img.Width+_x] = (byte) _grey;
 };
 };
return _img;
}
// Floyd-Steinberg error diffusion to black (0) and white (255) around the threshold
public _animage  _ditherimage2d(_animage _img,int _threshold) throws Exception{
int _w = _img.Width;
int _h = _img.Height;
int[] _v = new int[_w*_h];
_animage _out = new _animage();
int _i = 0;
int _x = 0;
int _y = 0;
int _e = 0;
for (_i = 0; _i < _v.length; _i++) { 
_v[_i] = _img.Data[_i] & 0xFF;};
_out.Initialize();
_out.Width = _w;
_out.Height = _h;
_out.Data = new byte[_w*_h];
for (_y = 0; _y < _h; _y++) { 
for (_x = 0; _x < _w; _x++) { 
_i = _y*_w+_x;
_out.Data[_i] = (byte) (_v[_i]<_threshold ? 0 : 255);
_e = _v[_i]-(_out.Data[_i] & 0xFF);
if (_x+1<_w) { 
_v[_i+1] += _e*7/16;};
if (_y+1<_h) { 
if (_x>0) { 
_v[_i+_w-1] += _e*3/16;};
_v[_i+_w] += _e*5/16;
if (_x+1<_w) { 
_v[_i+_w+1] += _e/16;};
 };
 };
 };
return _out;
}
// 8 pixels a byte, most significant bit first, 1 = black; each row padded to whole bytes
public _animage  _packimage(_animage _img) throws Exception{
int _bytes = (_img.Width+7)/8;
_animage _out = new _animage();
int _x = 0;
int _y = 0;
_out.Initialize();
_out.Width = _img.Width;
_out.Height = _img.Height;
_out.Data = new byte[_bytes*_img.Height];
for (_y = 0; _y < _img.Height; _y++) { 
for (_x = 0; _x < _img.Width; _x++) { 
if ((_img.Data[_y*_img.Width+_x] & 0xFF)<128) { 
_out.Data[_y*_bytes+_x/8] |= (byte) (0x80>>(_x%8));};
 };
 };
return _out;
}
// GS v 0: raster image, width in bytes and height in dots, low byte first
public String  _printimage(_animage _img) throws Exception{
int _bytes = (_img.Width+7)/8;
_writestring(_gs+"v0"+(char) 0+(char) (_bytes%256)+(char) (_bytes/256)+(char) (_img.Height%256)+(char) (_img.Height/256));
_send(_img.Data);
return "";
}
}

// Stand-in for the B4A runtime: the type every B4A activity implements.
package anywheresoftware.b4a;

public interface B4AActivity {
}

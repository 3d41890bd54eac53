// Stand-in for the B4A runtime: StringBuilder of B4A code.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper extends anywheresoftware.b4a.AbsObjectWrapper<StringBuilder> {
}

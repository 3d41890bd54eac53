// Stand-in for the B4A library InputDialog (agraham's dialogs): a modal dialog asking for one line of text.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private String input = "";
	private int inputType = android.text.InputType.TYPE_CLASS_TEXT;

	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	/** Android's input-type bits for the text field. */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/** Returns DialogResponse.POSITIVE, CANCEL or NEGATIVE; Input holds the text as the user left it. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText field = new EditText(ba.context);
		field.setInputType(inputType);
		field.setText(input);
		int result = Msgbox.showButtons(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(field),
				positive, cancel, negative, icon);
		input = field.getText().toString();
		return result;
	}
}

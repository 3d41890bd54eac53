// Stand-in for the B4A runtime: ListView of single-line rows; a row click raises eventName_ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<CharSequence> items = new ArrayList<CharSequence>();
	private final SingleLineLayout singleLine = new SingleLineLayout();
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView != null ? (TextView) convertView : singleLine.newRow(parent.getContext());
			row.setText(items.get(position));
			return row;
		}
	};

	public static class SingleLineLayout {
		public final LabelWrapper Label = new LabelWrapper();
		private int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

		public void setItemHeight(int height) {
			itemHeight = height;
		}

		TextView newRow(Context context) {
			TextView template = Label.getObject(), row = new TextView(context);
			row.setTextColor(template.getCurrentTextColor());
			row.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
			row.setTypeface(template.getTypeface());
			row.setPadding(template.getPaddingLeft(), template.getPaddingTop(), template.getPaddingRight(), template.getPaddingBottom());
			row.setGravity(android.view.Gravity.CENTER_VERTICAL);
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			return row;
		}
	}

	@Override
	protected ListView createView(Context context) {
		return new ListView(context);
	}

	@Override
	public void Initialize(final BA ba, String eventName) {
		super.Initialize(ba, eventName);
		singleLine.Label.setObject(new TextView(ba.context));
		getObject().setAdapter(adapter);
		final String itemClick = eventName.toLowerCase(BA.cul) + "_itemclick";
		getObject().setOnItemClickListener((parent, view, position, id) ->
				ba.raiseEvent(getObject(), itemClick, position, items.get(position)));
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	public void AddSingleLine(CharSequence text) {
		items.add(text);
		adapter.notifyDataSetChanged();
	}

	public Object GetItem(int index) {
		return items.get(index);
	}

	public int getSize() {
		return items.size();
	}

	public void RemoveAt(int index) {
		items.remove(index);
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
}

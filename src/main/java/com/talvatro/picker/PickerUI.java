/*
 * Builds a wheel-style picker on a ListView whose centre row holds the selected entry. The
 * constructor inflates the layout, applies colours from attributes and loads any entries given
 * there. Every change of selection goes through show, which stores the index, scrolls the list so
 * that entry sits at the centre and redraws the rows so their style follows the distance from the
 * centre. Taps and scrolls that come to rest go through select, which checks the index and then
 * tells the listener. The adapter reads the shared items and selected fields to add empty padding
 * rows and to style each row.
 */
package com.talvatro.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatro.Color2;
import com.talvatro.Dimen;
import com.talvatro.Id;
import com.talvatro.Layout;
import com.talvatro.Styleable;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling list of entries of which the one at the centre (between the two lines) is the
 * selected one; a tap on an entry brings it to the centre. It starts on the middle entry.
 */
public class PickerUI extends LinearLayout implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /** Rows above and below the centre row. */
    private static final int SIDE_ROWS = 2;

    private final ListView listView;
    private final ItemAdapter adapter = new ItemAdapter();
    private List<String> items = new ArrayList<String>();
    /**
     * Index into items, not an adapter position; padding rows are not counted.
     */
    private int selected;
    /**
     * When false, taps are ignored but scrolling still selects.
     */
    private boolean itemsClickables = true;
    private int textCenterColor;
    private int textNoCenterColor;
    private OnClickItemPickerUIListener listener;

    public PickerUI(Context context) {
        this(context, null);
    }

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(Layout.pickerui, this);
        listView = (ListView) findViewById(Id.picker_ui_listview);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.PickerUI);
        // Each colour comes from its attribute, or from a colour resource when the attribute is
        // absent.
        findViewById(Id.hidden_panel).setBackgroundColor(a.getColor(Styleable.PickerUI_backgroundColor,
                getResources().getColor(Color2.background_panel_pickerui, null)));
        int lines = a.getColor(Styleable.PickerUI_linesCenterColor, getResources().getColor(Color2.lines_panel_pickerui, null));
        findViewById(Id.picker_line_top).setBackgroundColor(lines);
        findViewById(Id.picker_line_bottom).setBackgroundColor(lines);
        textCenterColor = a.getColor(Styleable.PickerUI_textCenterColor, getResources().getColor(Color2.text_center_pickerui, null));
        textNoCenterColor = a.getColor(Styleable.PickerUI_textNoCenterColor, getResources().getColor(Color2.text_no_center_pickerui, null));
        itemsClickables = a.getBoolean(Styleable.PickerUI_itemsClickables, true);
        // Read before recycle; converted to strings only after the TypedArray is released.
        CharSequence[] entries = a.getTextArray(Styleable.PickerUI_entries);
        a.recycle();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        // Without entries the picker stays empty until setItems is called.
        if (entries != null) {
            List<String> list = new ArrayList<String>();
            for (CharSequence entry : entries) {
                list.add(entry.toString());
            }
            setItems(context, list);
        }
    }

    public void setItems(Context context, List<String> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
        // Starts on the middle entry, without telling the listener: 5 entries give 2, 4 give 2,
        // and an empty list gives 0.
        show(items.size() / 2);
    }

    /** New entries; the selection stays where it was, or moves to the last entry. */
    public void updateItems(List<String> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
        // For an empty list this is min(selected, -1) = -1, which show raises to 0.
        show(Math.min(selected, items.size() - 1));
    }

    /** Moves the wheel to an entry without telling the listener. */
    public void setSelectedPosition(int position) {
        show(position);
    }

    public void setOnClickItemPickerUIListener(OnClickItemPickerUIListener listener) {
        this.listener = listener;
    }

    private void show(int index) {
        // Only negatives are clamped; an index past the end is stored as given.
        selected = Math.max(index, 0);
        // Puts adapter row `selected` at the top, so with SIDE_ROWS padding rows before the
        // entries, entry `selected` sits in the centre row.
        listView.setSelection(selected);
        // Redraws the rows so centre, near and far styles follow the new selection.
        adapter.notifyDataSetChanged();
    }

    private void select(int index) {
        // Rejects padding rows and out-of-range indices, so the listener only hears about real
        // entries.
        if (index < 0 || index >= items.size()) {
            return;
        }
        show(index);
        if (listener != null) {
            listener.onItemSelected(getId(), index, items.get(index));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemsClickables) {
            // Turns an adapter position into an entry index: a tap on row 4 selects entry 2, and
            // padding rows give -2, -1 or at least items.size(), which select drops.
            select(position - SIDE_ROWS);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling has stopped and rows exist.
        if (scrollState == SCROLL_STATE_IDLE && view.getChildCount() > 0) {
            View first = view.getChildAt(0);
            // Rounds to the nearer row: a row 50 px high with top -30 has 30 > 25 px hidden, so
            // the next row counts as the top.
            int top = first.getHeight() > 0 && -first.getTop() > first.getHeight() / 2 ? 1 : 0;
            // With SIDE_ROWS rows above the centre, adapter row p at the top means entry p is at
            // the centre.
            int index = view.getFirstVisiblePosition() + top;
            if (index != selected) {
                select(index);
            } else {
                // Same entry as before: snaps the list back into line without calling the
                // listener.
                show(index);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** The entries with SIDE_ROWS empty rows before and after, so the first and last can reach the centre. */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Example: 5 entries make 9 rows, 2 of them empty at each end.
            return items.size() + 2 * SIDE_ROWS;
        }

        @Override
        public Object getItem(int position) {
            int index = position - SIDE_ROWS;
            // Padding rows show an empty string.
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so style, colour and text must be set on every call.
                convertView = LayoutInflater.from(parent.getContext()).inflate(Layout.pickerui_item, parent, false);
            }
            TextView text = (TextView) convertView.findViewById(Id.tv_item);
            // The distance from the centre in entries; padding rows are measured too, so they get
            // the same styles.
            int distance = Math.abs(position - SIDE_ROWS - selected);
            text.setTextAppearance(distance == 0 ? Dimen.PickerUI_Center_Item
                    : distance == 1 ? Dimen.PickerUI_Near_Center_Item : Dimen.PickerUI_Far_Center_Item);
            text.setTextColor(distance == 0 ? textCenterColor : textNoCenterColor);
            text.setText((String) getItem(position));
            return convertView;
        }
    }
}

/*
 * Keeps the adapter's data, the header sections and the letter bar in step through one flat row
 * list. setAdapter hangs a Runnable on the adapter so that its notifyDataSetChanged calls rebuild,
 * and each change of mode, letters, adapter or headers here also calls rebuild. rebuild turns the
 * headers and the grouped, sorted data into Row objects and the bar's letter list, then refreshes
 * RowAdapter, which serves those rows to the RecyclerView and hands holder creation and binding
 * back to the adapters. A touch on IndexBar maps its height to a letter, shows the letter in the
 * overlay and calls scrollToIndex, which finds that letter's title row in the same list.
 */
package cn.com.renbeto.yijiabao.widget.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * A–Z indexed list: the adapter's rows are grouped by the first letter of their index text's
 * pinyin (A–Z, then "#" for the rest), each group under a title row and sorted by pinyin; header
 * sections come first. A letter bar on the right jumps to a group and shows the touched letter in
 * a bubble in the middle.
 */
public class IndexableLayout extends FrameLayout {
    private static final String ALL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    /**
     * Header content rows take TYPE_HEADER_BASE * (h + 1) plus the header's own type, so
     * onCreateViewHolder can get h back by integer division. For example, the second header (h =
     * 1) with type 3 gives 2003, and 2003 / 1000 - 1 = 1. This holds only while a header's own
     * type stays between 0 and 999.
     */
    private static final int TYPE_TITLE = 0, TYPE_CONTENT = 1, TYPE_HEADER_BASE = 1000;
    /**
     * Shared by all instances and created on the first pinyin call.
     */
    private static Transliterator toPinyin;

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final TextView overlay;
    private final List<IndexableHeaderAdapter<?>> headerAdapters = new ArrayList<>();
    /**
     * rebuild clears and refills this list, and RowAdapter positions index into it.
     */
    private final List<Row> rows = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private IndexableAdapter<?> adapter;
    private int compareMode;
    private boolean showAllLetter = true;

    /** One shown row: a title, a content row of the adapter, or a content row of header section h. */
    private static class Row {
        int type;
        String title;
        Object item;
        /**
         * Stays -1 for title rows and header rows; for adapter rows it is the row's index in the
         * adapter's data list.
         */
        int originalPosition = -1;
        IndexableHeaderAdapter<?> header;
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Added first, so the bar and the bubble, which are added later, are drawn over the list.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(32);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(Color.GRAY);
        overlay.setVisibility(GONE);
        int size = (int) (72 * density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * scrollToIndex puts a title at the very top only with a LinearLayoutManager; any other
     * manager just brings the title into view.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Colour of the bubble that shows the touched letter. */
    public void setOverlayStyle_MaterialDesign(int color) {
        overlay.setBackgroundColor(color);
    }

    /** 0: rows of a group are sorted by their whole pinyin; otherwise they keep their order. */
    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    /** true: the bar always lists A–Z and #; false: only the letters the data has. */
    public void showAllLetter(boolean all) {
        showAllLetter = all;
        rebuild();
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        // The old adapter's observer is cleared, so its later notifyDataSetChanged calls no longer
        // rebuild this layout.
        if (this.adapter != null && this.adapter != adapter) this.adapter.observer = null;
        this.adapter = adapter;
        adapter.observer = new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        };
        // RowAdapter is attached once; later calls only rebuild its rows and notify.
        if (recyclerView.getAdapter() != rowAdapter) recyclerView.setAdapter(rowAdapter);
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter<?> header) {
        // Null and repeated headers are skipped. Headers show, and sit in the bar, in the order
        // they were added, and that place also sets their view type.
        if (header != null && !headerAdapters.contains(header)) headerAdapters.add(header);
        rebuild();
    }

    public void removeHeaderAdapter(IndexableHeaderAdapter<?> header) {
        headerAdapters.remove(header);
        rebuild();
    }

    /**
     * Han characters are turned into Latin pinyin with accents stripped to ASCII, then spaces are
     * removed and the result is upper-cased with the root locale, so the device language cannot
     * change the letters. For example, "Li Ming" becomes "LIMING". Null gives "", which rebuild
     * files under "#".
     */
    static String pinyin(String text) {
        if (text == null) return "";
        try {
            if (toPinyin == null) toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            text = toPinyin.transliterate(text);
        } catch (RuntimeException e) {
            // no transliteration data: keep the text as it is
        }
        return text.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    private void rebuild() {
        rows.clear();
        List<String> letters = new ArrayList<>();
        // Headers go first, each as a title row followed by its content rows, and their indexes
        // open the bar's letter list.
        for (int h = 0; h < headerAdapters.size(); h++) {
            IndexableHeaderAdapter<?> header = headerAdapters.get(h);
            letters.add(header.index);
            addRow(TYPE_TITLE, header.indexTitle, null, -1, header);
            for (Object item : header.datas) addRow(TYPE_HEADER_BASE * (h + 1) + header.getItemViewType(), null, item, -1, header);
        }
        // With no adapter, no data rows are made and the bar holds only header indexes, but
        // RowAdapter then reports no rows at all.
        if (adapter != null) {
            TreeMap<String, List<Object[]>> groups = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    // Orders group keys by their place in ALL_LETTERS, so "#" comes after "Z" even
                    // though '#' sorts before 'A' by character code. Keys are only A–Z or "#", so
                    // indexOf never gives -1 here.
                    return ALL_LETTERS.indexOf(a) - ALL_LETTERS.indexOf(b);
                }
            });
            List<? extends IndexableEntity> datas = adapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                String py = pinyin(entity.getFieldIndexBy());
                // The pinyin is written back onto the entity on every rebuild.
                entity.setFieldPinyinIndexBy(py);
                // A pinyin keeps its first letter only when that letter is A–Z; an empty text, or
                // one starting with a digit or symbol, goes to "#".
                String letter = py.length() > 0 && py.charAt(0) >= 'A' && py.charAt(0) <= 'Z' ? py.substring(0, 1) : "#";
                List<Object[]> group = groups.get(letter);
                if (group == null) groups.put(letter, group = new ArrayList<>());
                // Each entry holds the pinyin as sort key, the entity, and the entity's index in
                // the data list.
                group.add(new Object[]{py, entity, i});
            }
            for (String letter : groups.keySet()) {
                List<Object[]> group = groups.get(letter);
                // Collections.sort is stable, so rows with equal pinyin keep their data order, and
                // String.compareTo orders by character code. In any other mode, rows stay in data
                // order.
                if (compareMode == 0) {
                    Collections.sort(group, new Comparator<Object[]>() {
                        @Override
                        public int compare(Object[] a, Object[] b) {
                            return ((String) a[0]).compareTo((String) b[0]);
                        }
                    });
                }
                addRow(TYPE_TITLE, letter, null, -1, null);
                for (Object[] entry : group) addRow(TYPE_CONTENT, null, entry[1], (Integer) entry[2], null);
            }
            // With all letters shown, the bar can list a letter that has no group; scrollToIndex
            // then finds no title and leaves the list where it is.
            if (showAllLetter) {
                for (int i = 0; i < ALL_LETTERS.length(); i++) letters.add(ALL_LETTERS.substring(i, i + 1));
            } else {
                letters.addAll(groups.keySet());
            }
        }
        // The bar gets the new list and a redraw, and the full notify makes the RecyclerView
        // rebind every row.
        indexBar.letters = letters;
        indexBar.invalidate();
        rowAdapter.notifyDataSetChanged();
    }

    private void addRow(int type, String title, Object item, int originalPosition, IndexableHeaderAdapter<?> header) {
        Row row = new Row();
        row.type = type;
        row.title = title;
        row.item = item;
        row.originalPosition = originalPosition;
        row.header = header;
        rows.add(row);
    }

    /** Scrolls so that the title row of the given index (letter or header index) is at the top. */
    private void scrollToIndex(String index) {
        // The first matching title wins, so a header whose index equals a letter is found before
        // that letter's group. Header titles are matched by header.index and letter titles by
        // their text.
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            if (row.type != TYPE_TITLE) continue;
            String rowIndex = row.header != null ? row.header.index : row.title;
            if (index.equals(rowIndex)) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                else recyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // Title rows need the main adapter's holders, so nothing is shown until an adapter is
            // set.
            return adapter == null ? 0 : rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header title rows are TYPE_TITLE as well, so they also come from the main adapter's
            // title holder.
            if (viewType == TYPE_TITLE) return adapter.onCreateTitleViewHolder(parent);
            if (viewType == TYPE_CONTENT) return adapter.onCreateContentViewHolder(parent);
            // Recovers the header's place in headerAdapters from the encoded type.
            return headerAdapters.get(viewType / TYPE_HEADER_BASE - 1).onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                ((IndexableAdapter) adapter).onBindContentViewHolder(holder, (IndexableEntity) row.item);
                // Set on every bind, replacing the listener left by the row this holder showed
                // before. A click reports the row's data index and the holder's position at the
                // time of the click. Header content rows get no listener here.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (listener != null) listener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.item);
                    }
                });
            } else {
                ((IndexableHeaderAdapter) row.header).onBindContentViewHolder(holder, row.item);
            }
        }
    }

    /** The letter bar: letters stacked top to bottom; touching one jumps to its group. */
    private class IndexBar extends View {
        List<String> letters = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        }

        /**
         * Gives each letter's slot height: the bar's height shared among the letters, but never
         * more than 1.5 times the text size. Math.max avoids a division by zero when there are no
         * letters. For example, a 2000px bar with 27 letters and 36px text gives min(74.1, 54) =
         * 54.
         */
        private float letterHeight() {
            return Math.min(getHeight() / (float) Math.max(1, letters.size()), paint.getTextSize() * 1.5f);
        }

        private float top() {
            // Centres the letter block; in that example (2000 - 54 * 27) / 2 = 271.
            return (getHeight() - letterHeight() * letters.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = letterHeight(), y = top();
            // Each baseline sits a quarter slot above the bottom of its slot.
            for (int i = 0; i < letters.size(); i++) canvas.drawText(letters.get(i), getWidth() / 2f, y + h * (i + 1) - h / 4, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false with no letters lets the touch go to the list beneath.
            if (letters.isEmpty()) return false;
            int action = event.getAction();
            // Lifting or cancelling hides the bubble; the list stays where the last letter put it.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
                return true;
            }
            // Maps the touch to a slot and clamps it, so touches above or below the block pick the
            // first or last letter. For example, y = 300 with top 271 and slot 54 gives slot 0.
            // Each down and move scrolls again, even on the same letter.
            int i = (int) ((event.getY() - top()) / letterHeight());
            String letter = letters.get(Math.max(0, Math.min(letters.size() - 1, i)));
            overlay.setText(letter);
            overlay.setVisibility(VISIBLE);
            scrollToIndex(letter);
            return true;
        }
    }
}

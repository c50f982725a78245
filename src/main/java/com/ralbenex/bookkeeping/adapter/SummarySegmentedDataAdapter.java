/*
 * Paging adapter for a bookkeeping list with two row kinds: LockInfoRecord items become summary
 * rows and other items become detail rows with icon, type and amount. A summary row's totals come
 * from a background thread chosen by SettingsStore.getSift(); that thread queries the shared Room
 * database, and its updater writes the holder on the main thread and calls totalsListener. Delete
 * and edit taps on detail rows go to actionListener and editListener with the holder's position
 * and bound item. The formatter and database reach those threads through public fields.
 */
package com.ralbenex.bookkeeping.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.common.AmountFormatter;
import app.common.SettingsStore;
import app.lock.dao.CategoryIcons;
import app.lock.dao.LockInfo;
import app.lock.dao.LockInfoRecord;

import com.ralbenex.bookkeeping.date.LockDatabase;
import com.ralbenex.bookkeeping.date.LockInfoItemCallback;
import com.daimajia.swipe.SwipeLayout;

public class SummarySegmentedDataAdapter extends PagingDataAdapter<LockInfo, SummarySegmentedDataAdapter.MyViewHolder> {
    /**
     * View type for detail rows; null placeholders get it too, since instanceof is false for null.
     */
    private final static int ITEM_TYPE_A = 0;
    /**
     * View type for LockInfoRecord summary rows.
     */
    private final static int ITEM_TYPE_B = 1;
    public final Context context;
    public final LockDatabase database;
    /**
     * Listeners may be null; every call site checks before invoking.
     */
    public ActionListener actionListener;
    public EditListener editListener;
    public TotalsListener totalsListener;
    /**
     * Read by the totals updaters as well as by onBindViewHolder.
     */
    public AmountFormatter formatter;
    public SummarySegmentedDataAdapter(Context context) {
        super(new LockInfoItemCallback());
        this.context = context;
        formatter = new AmountFormatter();
        // All adapter instances share one Room database handle. With destructive fallback, a
        // schema version change that has no migration drops the stored data instead of failing.
        database = getSharedDatabase(context);
    }

    /**
     * Cached handle and the application context it was built from, both guarded by the
     * synchronized getter.
     */
    private static LockDatabase sharedDatabase;
    private static Context sharedContext;

    static synchronized LockDatabase getSharedDatabase(Context context) {
        Context app = context.getApplicationContext();
        // A different application context triggers a fresh build that replaces the cached handle;
        // otherwise every call returns the same instance.
        if (sharedDatabase == null || sharedContext != app) {
            sharedDatabase = Room.databaseBuilder(app, LockDatabase.class, "movies_db")
                    .fallbackToDestructiveMigration()
                    .build();
            sharedContext = app;
        }
        return sharedDatabase;
    }

    /**
     * Returns the first index whose item was booked on the day starting at targetTime, or -1 when
     * none matches. Null placeholders are skipped, and later duplicates do not overwrite the first
     * match.
     */
    public int findPositionByTime(long targetTime) {
        // Compares getTimestamp with exact equality and keeps scanning after a hit; firstMatch
        // stops later hits from replacing it, so hits at 2 and 5 give 2.
        int position = -1;
        boolean firstMatch = true;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) != null && (getItem(i).getTimestamp() == targetTime && firstMatch)) {
                position = i;
                firstMatch = false;
            }
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Drives the layout choice in onCreateViewHolder, so a holder's filled view fields match
        // the kind of item bound to it.
        return getItem(position) instanceof LockInfoRecord ?  ITEM_TYPE_B : ITEM_TYPE_A;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        LockInfo item = getItem(position);
        // Stored so the click handlers report the item bound here.
        holder.item = item;
        if (item instanceof LockInfoRecord){
            MyViewHolder myHolder = holder;
            // The sift setting picks the aggregation: 0 AllTotals, 1 Category, 2 Month, 3 Year, 4
            // Quarter; any other value starts no job and leaves the row as it was.
            int type =  SettingsStore.getSift();
            if (type == 0){
                // Types 0 and 1 blank the row until the posted totals arrive.
                myHolder.titleText.setText("");
                myHolder.incomeText.setText("");
                myHolder.expenseText.setText("");
                // Each bind starts a new thread, which keeps this holder and item for its updater.
                AllTotalsThread updateDbThread = new AllTotalsThread(this,myHolder,item);
                updateDbThread.start();
            }else if (type == 1){
                myHolder.titleText.setText("");
                myHolder.incomeText.setText("");
                myHolder.expenseText.setText("");
                CategoryTotalsThread updateDbThread = new CategoryTotalsThread(this,item,myHolder);
                updateDbThread.start();
            }else if (type == 2){
                MonthTotalsThread updateDbThread = new MonthTotalsThread(this,item,myHolder);
                updateDbThread.start();
            }else if (type == 3){
                YearTotalsThread updateDbThread = new YearTotalsThread(this,item,myHolder);
                updateDbThread.start();
            }else if (type == 4){
                QuarterTotalsThread updateDbThread = new QuarterTotalsThread(this,item,myHolder);
                updateDbThread.start();
            }
        }else {
            MyViewHolder myHolder = holder;
            // Null placeholders leave the detail views unchanged.
            if (item != null){
                myHolder.icon.setImageResource(CategoryIcons.getResId(item.getPattern()));
                myHolder.typeText.setText(item.getType());
                if (item.getAmount().charAt(0) == '-'){
                    myHolder.amountText.setText("-"+ formatter.format(item.getAmount().substring(1)));
                }else {
                    myHolder.amountText.setText(formatter.format(item.getAmount()));
                }
            }

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType){
            case ITEM_TYPE_A:
                // Detail layout, with swipe, edit and delete views.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_info_record, parent, false);
                break;
            case ITEM_TYPE_B:
            default:
                // Summary layout, also used for any unknown view type.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_info_record, parent, false);
                break;
        }
        // isInfo is true only for detail rows and decides which views the holder looks up.
        return new MyViewHolder(view,viewType == ITEM_TYPE_A);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView typeText;
        public TextView amountText;
        public SwipeLayout swipeLayout;
        public LinearLayout editButton;

        public TextView titleText;
        public TextView incomeText;
        public TextView expenseText;
        public LinearLayout deleteButton;
        public View contentView;
        public LockInfo item;
        /**
         * Only one group of view fields is filled; the other stays null, so summary holders have
         * no icon or buttons and detail holders no title or totals.
         */
        public MyViewHolder(@NonNull View itemView,boolean isInfo) {
            super(itemView);
            if (isInfo){
                contentView = itemView.findViewById(R.id.content_view);
                icon = itemView.findViewById(R.id.iv_icon);
                typeText = itemView.findViewById(R.id.tv_type);
                amountText = itemView.findViewById(R.id.tv_amount);
                editButton = itemView.findViewById(R.id.linearEdit);
                deleteButton = itemView.findViewById(R.id.linearDelete);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                // Both buttons share onClick, which tells them apart by view id.
                deleteButton.setOnClickListener(this);
                editButton.setOnClickListener(this);
                setWidthToScreenFraction(contentView);

            }else {
                // 初始化 ViewHolder 成员
                titleText = itemView.findViewById(R.id.tv_title);
                incomeText = itemView.findViewById(R.id.tv_income);
                expenseText = itemView.findViewById(R.id.tv_expense);
            }
        }

        /**
         * Sets the view's width to 86% of the display width in pixels, truncated: a 1080-pixel
         * screen gives (int)(928.8) = 928. The view's layout params must be
         * LinearLayout.LayoutParams, or the cast throws ClassCastException.
         */
        public final void setWidthToScreenFraction(View view) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            int screenWidth = displayMetrics.widthPixels;
            double fraction = 0.86; // 设置宽度占屏幕宽度的比例

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)layoutParams;
            linearLayoutParams.width = (int) (screenWidth * fraction);
            view.setLayoutParams(linearLayoutParams);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // Reports the holder's current absolute position, not the one at bind time,
                // together with the item stored in onBindViewHolder.
                case R.id.linearDelete:
                    if (actionListener != null)
                        actionListener.onAction(getAbsoluteAdapterPosition(),item);
                    break;
                case R.id.linearEdit:
                    if (editListener != null)
                        editListener.onEdit(getAbsoluteAdapterPosition(),item);
                    break;
            }
        }
    }
    public interface ActionListener {
        /**
         * Called from the delete button of a detail row.
         */
        void onAction(int position,LockInfo item);
    }
    public interface EditListener {
        /**
         * Called from the edit button of a detail row.
         */
        void onEdit(int position,LockInfo item);
    }
    public interface TotalsListener {
        /**
         * Receives the sift type, 0 to 4, whose totals job just updated a summary row.
         */
        void onTotalsReady(int type);
    }
    /**
     * Replaces any earlier listener; null turns delete callbacks off.
     */
    public void setActionListener(ActionListener listener){
        this.actionListener = listener;
    }
    public void setEditListener(EditListener listener){
        this.editListener = listener;
    }
    public void setTotalsListener(TotalsListener listener){
        this.totalsListener = listener;
    }
}

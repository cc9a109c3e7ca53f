/*
 * Shows the signed-in user's contacts as a list grouped under letter headers, with a side index
 * bar and a nickname search filter. The data source fetches the contacts and derives each one's
 * index letter from the pinyin of the nickname's first character. It then sorts by that letter,
 * inserts header rows, and stores the letter order and header positions in letterList and
 * letterPosMap. After each refresh, onEndRefresh redraws the index bar from those two fields, and
 * touches on the bar jump to a header row. Event-bus events about contacts, friend requests and
 * the block list reload the whole list.
 */
package com.t20000.lvji.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseStickyListActivity;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.config.user.UserCountConfig;
import com.t20000.lvji.event.AcceptAddFriendEvent;
import com.t20000.lvji.event.AddContactEvent;
import com.t20000.lvji.event.AddUserBlackEvent;
import com.t20000.lvji.event.CancelUserBlackEvent;
import com.t20000.lvji.event.DeleteContactEvent;
import com.t20000.lvji.event.UpdateRequestStateEvent;
import com.t20000.lvji.holder.MyContactHeader;
import com.t20000.lvji.loadview.MyContactLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.ContactEmptyTpl;
import com.t20000.lvji.ui.user.tpl.ContactLetterTpl;
import com.t20000.lvji.ui.user.tpl.ContactTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyContactListActivity extends BaseStickyListActivity {

    /**
     * View type ids. They are also indexes into the list returned by onListViewTypeClassesReady,
     * so they must stay 0, 1 and 2 in this order.
     */
    public static final int TPL_LETTER = 0;
    public static final int TPL_CONTACT = 1;
    public static final int TPL_EMPTY = 2;

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.letterLayout)
    LinearLayout letterLayout;

    /**
     * Index letters in display order, one per header row. It is replaced only after a successful
     * load.
     */
    private ArrayList<String> letterList = new ArrayList<>();
    /**
     * Maps each index letter to the position of its header row in the loaded items. These
     * positions do not count list header views.
     */
    private ArrayMap<String, Integer> letterPosMap = new ArrayMap<>();
    /**
     * A single placeholder row that the filter reuses when nothing matches. Its object is
     * overwritten with the current search key.
     */
    private ObjectWrapper emptyItemData = new ObjectWrapper(TPL_EMPTY, "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole lifetime of the activity so the onEventMainThread handlers
        // below can trigger reloads. It is paired with the unregister in onDestroy.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        // The title is set once here from the stored count and is not updated by the reloads in
        // this class.
        String count = UserCountConfig.create().getMyFriendCount();
        topBar.setTitle("联系人(" + count + ")",true)
                .setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
                    @Override
                    public void onDoubleClick() {
                        listView.smoothScrollToPosition(0);
                    }
                });
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_my_contact;
    }

    @Override
    public void onListViewReady() {
        // Pull gestures are turned off. In this class, reloads come from the
        // listViewHelper.refresh() calls in the event handlers.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        listViewAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching ignores case because both the key and each nickname are lower-cased.
                String key = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                // An empty key restores the full unfiltered rows, headers included.
                if(key.length() == 0){
                    result.values = originData;
                    result.count = originData.size();
                } else {
                    ArrayList filterList = new ArrayList<>(originData.size());
                    for (int i = 0; i < originData.size(); i++) {
                        TplBase item = (TplBase) originData.get(i);
                        // Only contact rows are searched, so letter headers drop out of filtered
                        // results. For example, a search for "an" over Amy, Ann and Bob yields
                        // just the Ann row.
                        if(item.getViewType() == TPL_CONTACT){
                            MyContactList.MyContact contact = (MyContactList.MyContact) item;
                            if(contact.getNickname() != null && contact.getNickname().toLowerCase().contains(key)){
                                filterList.add(contact);
                            }
                        }
                    }
                    // When nothing matches, the result is the single empty row, with the key set
                    // as its object.
                    if(filterList.size() == 0){
                        emptyItemData.setObject(key);
                        filterList.add(emptyItemData);
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list replaces listViewData as a whole. originData is left
                // untouched, so clearing the key can restore it.
                listViewData = (ArrayList) results.values;
                listViewAdapter.setListViewData(listViewData);
                listViewAdapter.notifyDataSetChanged();
            }
        });
        MyContactHeader myContactHeader = new MyContactHeader(_activity);
        // The header is bound to the index bar and the list helper before it is added.
        // super.onListViewReady() runs last, after the header view is attached.
        myContactHeader.bind(letterLayout,listViewHelper);
        listView.addHeaderView(myContactHeader.getRoot());
        super.onListViewReady();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity){

            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<String> includeLetters = new ArrayList<>();
                ArrayMap<String, Integer> letterPosMap = new ArrayMap<>();
                ArrayList<TplBase> items = new ArrayList<>();
                // The whole list comes back from one call, so the page argument is not used.
                MyContactList list = ApiClient.getApi().getMyContactList(AuthHelper.getInstance().getUserId());
                if (list.isOK()) {
                    //获取联系人名称首字母
                    for(int i=0;i<list.getContent().size();i++){
                        MyContactList.MyContact contact = list.getContent().get(i);
                        // Empty or null nicknames get '#'. Otherwise the first character is turned
                        // into pinyin and its first letter is upper-cased, and any result that is
                        // still not a letter, such as a digit, also becomes '#'.
                        if(TextUtils.isEmpty(contact.getNickname()))
                            contact.setFirstLetter('#');
                        else {
                            char firstLetter = Pinyin.toPinyin(contact.getNickname().charAt(0)).charAt(0);
                            firstLetter = Character.toUpperCase(firstLetter);
                            contact.setFirstLetter(firstLetter);
                            if(!Character.isLetter(firstLetter)){
                                contact.setFirstLetter('#');
                            }
                        }
                    }
                    Collections.sort(list.getContent(), new Comparator<MyContactList.MyContact>() {
                        @Override
                        public int compare(MyContactList.MyContact o, MyContactList.MyContact t1) {
                            // '#' (35) is below every upper-case letter, so flipping the
                            // subtraction when either side is '#' sends those contacts to the end.
                            // For example, '#' against 'B' gives 66 - 35 = 31, which places '#'
                            // after 'B'. Other letters sort in ascending order, and because
                            // Collections.sort is stable, contacts that share a letter keep their
                            // server order.
                            if(o.getFirstLetter() == '#' || t1.getFirstLetter() == '#'){
                                return t1.getFirstLetter() - o.getFirstLetter();
                            }else {
                                return o.getFirstLetter() - t1.getFirstLetter();
                            }
                        }
                    });
                    // Starts empty so that the first contact always opens a header.
                    String lastAdd = "";
                    for(int i = 0; i< list.getContent().size(); i++){
                        MyContactList.MyContact contact = list.getContent().get(i);
                        String letter = ""+contact.getFirstLetter();
                        contact.setViewType(TPL_CONTACT);
                        // The list is sorted, so each letter starts exactly one run and gets
                        // exactly one header. For Amy, Ann and Bob the items are [A, Amy, Ann, B,
                        // Bob], and letterPosMap holds A=0 and B=3.
                        if(!lastAdd.equals(letter)){
                            items.add(new ObjectWrapper(TPL_LETTER,letter));
                            includeLetters.add(letter);
                            letterPosMap.put(letter,items.size() - 1);
                        }
                        items.add(contact);
                        lastAdd = letter;
                    }
                    // The fields are swapped only on success. A failed load returns an empty item
                    // list but keeps the previous index.
                    letterList = includeLetters;
                    MyContactListActivity.this.letterPosMap = letterPosMap;
                }else {
                    ac.handleErrorCode(_activity,list.status,list.msg);
                }
                return items;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        // Calling add(index, ...) in ascending order puts each template class at the position
        // equal to its view type.
        classes.add(TPL_LETTER,ContactLetterTpl.class);
        classes.add(TPL_CONTACT,ContactTpl.class);
        classes.add(TPL_EMPTY,ContactEmptyTpl.class);
        return classes;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyContactLoadViewFactory();
    }

    public void onEventMainThread(UpdateRequestStateEvent e){
        // Only a request state of "1" triggers a reload; other states are ignored.
        if(e.getRequestState().equals("1"))
            listViewHelper.refresh();
    }

    public void onEventMainThread(DeleteContactEvent e){
        // This handler and the ones below reload the whole list, and the reload also rebuilds the
        // index bar in onEndRefresh.
        listViewHelper.refresh();
    }

    public void onEventMainThread(AcceptAddFriendEvent e){
        listViewHelper.refresh();
    }

    public void onEventMainThread(AddContactEvent e){
        listViewHelper.refresh();
    }

    public void onEventMainThread(AddUserBlackEvent e){
        listViewHelper.refresh();
    }

    public void onEventMainThread(CancelUserBlackEvent e){
        listViewHelper.refresh();
    }

    @Override
    public void onEndRefresh(IDataAdapter dataAdapter, ArrayList data) {
        // The bar is rebuilt from scratch after each refresh. Loop step -1 adds the search icon at
        // the top, then one 15sp row is added per letter, so row k+1 shows letterList[k].
        letterLayout.removeAllViews();
        for (int i = -1; i < letterList.size(); i++) {
            if (i == -1) {
                ImageView iv = new ImageView(_activity);
                iv.setScaleType(ImageView.ScaleType.CENTER);
                iv.setImageResource(R.mipmap.ic_contact_indexbar_search);
                letterLayout.addView(iv, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TDevice.spToPixel(15)));
            } else {
                TextView tv = new TextView(_activity);
                tv.setText(letterList.get(i));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                tv.setTextColor(Color.parseColor("#909090"));
                tv.setGravity(Gravity.CENTER);
                letterLayout.addView(tv, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TDevice.spToPixel(15)));
            }
        }

        letterLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both down and move events jump, so dragging along the bar scrolls as the finger
                // moves. Returning true consumes every event, including up and cancel.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    float y = event.getY();
                    if (y > 0 && y < letterLayout.getHeight()) {
                        // Rows are 15sp tall, matching the heights set above. With 45-pixel rows,
                        // y = 100 gives pos 2, which is letterList[1]. If the bar is taller than
                        // its rows, pos is clamped to the last letter.
                        int pos = (int) Math.floor(y / TDevice.spToPixel(15));
                        if (pos > letterList.size()) {
                            pos = letterList.size();
                        }
                        // Row 0 is the search icon, so touching it jumps to the very top, where
                        // the header view is.
                        if(pos == 0){
                            listView.setSelection(0);
                        }else {
                            String firstLetter = letterList.get(pos - 1);
                            // Header positions come from items, so the list's header views are
                            // added to them.
                            int realPos = letterPosMap.get(firstLetter);
                            listView.setSelection(realPos + listView.getHeaderViewsCount());
                        }
                    }
                }
                return true;
            }
        });
    }
}

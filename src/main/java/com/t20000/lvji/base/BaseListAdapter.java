package com.t20000.lvji.base;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * List adapter drawing each row with a BaseTpl; with several template classes a row's template is
 * the one at its TplBase view type. Keeps the original data apart from the shown (filtered) data,
 * the checked rows, a mode and free tags for the templates.
 */
public class BaseListAdapter<T> extends BaseAdapter implements IDataAdapter<ArrayList<T>>, Filterable {
    private final BaseActivity _activity;
    private final AbsListView listView;
    private final ArrayList<Class> tplClasses;
    private final ArrayList<T> originData;
    private ArrayList<T> listViewData;
    private int checkedItemPosition = -1;
    private final ArrayList<Integer> checkedItemPositions = new ArrayList<>();
    private int mode;
    private final ArrayMap<String, Object> tags = new ArrayMap<>();
    private Runnable notifyRunnable;
    private Filter filter;

    public BaseListAdapter(AbsListView listView, BaseActivity activity, ArrayList<T> data, Class tplClass,
                           AdapterView.OnItemClickListener onItemClickListener) {
        this(listView, activity, data, singleton(tplClass), onItemClickListener);
    }

    /**
     * A null listener makes a tap on a row call its template's onItemClick().
     */
    public BaseListAdapter(AbsListView listView, BaseActivity activity, ArrayList<T> data, List<? extends Class> tplClasses,
                           AdapterView.OnItemClickListener onItemClickListener) {
        this._activity = activity;
        this.listView = listView;
        this.tplClasses = tplClasses == null ? new ArrayList<Class>() : new ArrayList<Class>(tplClasses);
        this.originData = data;
        this.listViewData = data;
        listView.setOnItemClickListener(onItemClickListener != null ? onItemClickListener
                : new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dispatchItemClick(view);
            }
        });
    }

    private static ArrayList<Class> singleton(Class tplClass) {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(tplClass);
        return classes;
    }

    /**
     * Passes a tap on a row view to its template.
     */
    static void dispatchItemClick(View view) {
        Object tag = view == null ? null : view.getTag();
        if (tag instanceof BaseTpl) {
            ((BaseTpl) tag).onItemClick();
        }
    }

    @Override
    public int getCount() {
        return listViewData.size();
    }

    @Override
    public T getItem(int position) {
        return listViewData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, tplClasses.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (tplClasses.size() <= 1) {
            return 0;
        }
        T item = getItem(position);
        return item instanceof TplBase ? ((TplBase) item).getViewType() : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseTpl<T> tpl;
        if (convertView == null || !(convertView.getTag() instanceof BaseTpl)) {
            tpl = newTpl(getItemViewType(position));
            convertView = tpl.getRoot();
        } else {
            tpl = (BaseTpl<T>) convertView.getTag();
        }
        tpl.setBean(getItem(position), position);
        return convertView;
    }

    /**
     * A new template of the given view type with its row view built.
     */
    @SuppressWarnings("unchecked")
    BaseTpl<T> newTpl(int viewType) {
        Class cls = tplClasses.get(viewType);
        BaseTpl<T> tpl;
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            tpl = (BaseTpl<T>) constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create row template " + cls.getName(), e);
        }
        tpl.init(_activity, this, listView);
        return tpl;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (notifyRunnable != null) {
            notifyRunnable.run();
        }
    }

    /**
     * New data from the list helper: a refresh replaces the original data, otherwise it is appended.
     * Any filter result is dropped.
     */
    @Override
    public void notifyDataChanged(ArrayList<T> data, boolean isRefresh) {
        if (isRefresh) {
            originData.clear();
        }
        if (data != null) {
            originData.addAll(data);
        }
        listViewData = originData;
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<T> getData() {
        return listViewData;
    }

    public ArrayList<T> getListViewData() {
        return listViewData;
    }

    /**
     * Shows the given data (for example a filter result); the original data is kept.
     */
    public void setListViewData(ArrayList<T> listViewData) {
        this.listViewData = listViewData;
    }

    public ArrayList<T> getOriginData() {
        return originData;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    results.values = originData;
                    results.count = originData.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    listViewData = originData;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public int getCheckedItemPosition() {
        return checkedItemPosition;
    }

    public void setCheckedItemPosition(int checkedItemPosition) {
        this.checkedItemPosition = checkedItemPosition;
    }

    public ArrayList<Integer> getCheckedItemPositions() {
        return checkedItemPositions;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void putTag(String key, Object value) {
        tags.put(key, value);
    }

    public Object getTag(String key) {
        return tags.get(key);
    }

    public Map<String, Object> getTags() {
        return tags;
    }

    /**
     * Runs after every notifyDataSetChanged().
     */
    public void setNotifyRunnable(Runnable notifyRunnable) {
        this.notifyRunnable = notifyRunnable;
    }
}

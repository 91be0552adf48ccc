/*
 * Bottom-anchored pop-up menu that shows one row per string in the list given to the constructor.
 * A tap on a row reports that row's zero-based index through the callback stored by
 * showWithCallback or showNoCancelWithCallback. The dialog stays open after a row tap. The cancel
 * row, a back press or a touch outside closes it. Only the list constructor runs init and builds
 * the views.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.listener.CallBack;

import java.util.List;

public class BottomMenuDialog extends Dialog {

    LinearLayout root;
    RelativeLayout cancel;
    private List<String> titles;
    private RecyclerView recyclerView;
    /**
     * Set just before show; row taps while it is null are ignored.
     */
    private CallBack<Integer> callback;
    LinearLayout cancelContainer;

    public BottomMenuDialog(Context context, List<String> titles) {
        super(context, R.style.BottomDialog);
        this.titles = titles;
        init();
    }

    /**
     * 显示
     *
     * @param callback 回调
     */
    public void showWithCallback(CallBack<Integer> callback) {
        this.callback = callback;
        show();
    }

    public void showNoCancelWithCallback(CallBack<Integer> callback) {
        // Hides the cancel row. Back press and outside touch still close the dialog, because init
        // made it cancelable.
        cancelContainer.setVisibility(View.GONE);
        this.callback = callback;
        show();
    }

    /**
     * This constructor and the protected one below skip init, so no content view, list or window
     * layout is set up by them.
     */
    public BottomMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BottomMenuDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void init() {

        setContentView(R.layout.bottom_menu);

        root = findViewById(R.id.root);
        cancelContainer = findViewById(R.id.cancelContainer);

        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_menu, titles) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Registers the row's root view as a child-click target so the touch listener
                // below receives the tap.
                helper.addOnClickListener(R.id.root);
                helper.setText(R.id.title, item);
            }
        };

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (callback != null) {
                    // The first argument is always false here. Position is the adapter index, so
                    // the third title gives 2.
                    callback.run(false, position);
                }
            }
        });

        recyclerView.setAdapter(adapter);

        Window window = getWindow();
        window.setWindowAnimations(R.style.mystyle);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // Moves the window down by a full screen height, pushing it against the bottom edge of the
        // screen.
        params.y = getContext().getResources().getDisplayMetrics().heightPixels;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // params is the window's own attribute object, edited in place; this call hands the change
        // on to the dialog.
        onWindowAttributesChanged(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}

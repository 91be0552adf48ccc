/*
 * Lists insurance companies, one row per XiaoJiaInsuranceCompanyBean, on top of BaseListAdapter.
 * setView shows the company name, sets the checkbox from the bean's select flag and shows or hides
 * the recommendation label. This adapter attaches no listener, so it never writes the checkbox
 * state back to the bean.
 */
package com.melnoro.jiayibao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.XiaoJiaInsuranceCompanyBean;

public class XiaoJiaInsuranceCompanyAdapter extends BaseListAdapter<XiaoJiaInsuranceCompanyBean> {

    public XiaoJiaInsuranceCompanyAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public BaseViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void setView(int position, XiaoJiaInsuranceCompanyBean file, BaseViewHolder baseHolder) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // The row is read from getList at position; the file parameter is not used.
        XiaoJiaInsuranceCompanyBean temp = getList().get(position);
        holder.companyName.setText(temp.getInsuranceCompany());
        holder.selectCheck.setChecked(temp.isSelect());
        // A recommendtype of 1 shows the label. INVISIBLE rather than GONE keeps the label's
        // space, so the row's layout does not shift between recommended and other companies.
        holder.recommendStatus.setVisibility(temp.getRecommendtype() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getContentView() {
        return R.layout.xiaojia_insurance_company_item;
    }

    public class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.selectCheck)
        CheckBox selectCheck;
        @InjectView(R.id.companyName)
        TextView companyName;
        @InjectView(R.id.recommendStatus)
        TextView recommendStatus;
        public ViewHolder(View v) {
            super(v);
        }
    }
}

/*
 * Binds each LifeData to an item_life_adapter row, loading its shopsImg into the image view and
 * putting its name in the text view.
 */
package com.melnoro.jiayibao.adapter.life

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.bean.wuye.LifeData
import com.melnoro.jiayibao.util.DisplayUtil
import com.nostra13.universalimageloader.core.ImageLoader

class LifeItemAdapter(list:ArrayList<LifeData>)
    :BaseQuickAdapter<LifeData,BaseViewHolder>(R.layout.item_life_adapter,list) {
    
      override fun convert(helper: BaseViewHolder?, item: LifeData?) {
          //加载图片
          val imageVIew=helper?.getView<ImageView>(R.id.imageView7)
          // Display options built around the pay_two_code_logo_img resource, passed with the image
          // URL to the shared ImageLoader instance.
          val optionsQrc = DisplayUtil.getDisplayImageOptions(R.mipmap.pay_two_code_logo_img)
          ImageLoader.getInstance().displayImage(item?.shopsImg,imageVIew,optionsQrc)

          //商品名字
          helper?.setText(R.id.textView34,item?.name)

      }
}

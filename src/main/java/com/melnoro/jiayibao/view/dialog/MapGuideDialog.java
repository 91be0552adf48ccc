/*
 * Shows a bottom sheet that starts driving navigation to one destination in the Baidu, Gaode or
 * Tencent map app. The caller sets the destination through setMapData; if it doesn't, the default
 * coordinates and an empty name are used. onCreate sizes the window and wires the four text views
 * to onClick. For the chosen app, onClick builds an intent URI from the stored coordinates and
 * name, starts it, and then cancels the dialog.
 */
package com.melnoro.jiayibao.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.util.MyTools;

import java.net.URISyntaxException;

public class MapGuideDialog extends Dialog implements View.OnClickListener{

	private Context mContext;
	private Window window = null;
	private TextView baiduMapGuide,gaodeMapGuide,tencentMapGuide;
	
	private TextView cancelBtn;
	/**
	 * These defaults are used when setMapData is never called. They are kept as strings and parsed
	 * only in the Baidu branch.
	 */
	private String positionLat = "30.6573290000";
	private String positionLng = "104.1824200000";
	private String shopName = "";
	
	public MapGuideDialog(Context context) {
		super(context, R.style.DialogTheme);
		this.mContext = context;
	}
	
	/**
	 * Mind the argument order: longitude comes first and latitude second, though the fields list
	 * latitude first.
	 */
	public void setMapData(String longitude,String latitude,String shopNameStr) {
		positionLat = latitude;
		positionLng = longitude;
		shopName = shopNameStr;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_guide_layout);

		// The window is full width, as tall as its content and pinned to the bottom. The
		// transparent background lets the layout's own shape show, and mystyle supplies the enter
		// and exit animation.
		window = this.getWindow();
		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		wl.height = LayoutParams.WRAP_CONTENT;
		wl.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(wl);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		window.setBackgroundDrawableResource(R.color.transparent);

		setCanceledOnTouchOutside(true);
		setCancelable(true);
	
		initViews();
	}


	private void initViews() {
		baiduMapGuide = (TextView)findViewById(R.id.baiduMapGuide);
		gaodeMapGuide = (TextView)findViewById(R.id.gaodeMapGuide);
		tencentMapGuide = (TextView)findViewById(R.id.tencentMapGuide);
		cancelBtn = (TextView)findViewById(R.id.cancelBtn);
		baiduMapGuide.setOnClickListener(this);
		gaodeMapGuide.setOnClickListener(this);
		tencentMapGuide.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baiduMapGuide:
			// When the app is missing, dismiss() and return skip the cancel() at the end, so an
			// OnCancelListener does not fire on this path.
			if(!MyTools.isMapAvilible(mContext, "com.baidu.BaiduMap")) {
				Toast.makeText(mContext, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
				dismiss();
				return;
			}
			//地图坐标系统转百度坐标系统
    		 try
    	        {
    		        Intent intent = null;  
    		        // Both stored strings are parsed to double and passed to the MyTools helpers,
    		        // and the shop name goes into the URI as is. A non-numeric value makes
    		        // Double.parseDouble throw NumberFormatException, which this catch does not
    		        // handle.
    		        intent = Intent.getIntent("intent://map/direction?destination=latlng:"
    		        		+ MyTools.MapToBaiduLocationLat(Double.parseDouble(positionLat),Double.parseDouble(positionLng)) + ","
    		        		+ MyTools.MapToBaiduLocationLng(Double.parseDouble(positionLat),Double.parseDouble(positionLng)) + "|name:"
    		        		+shopName+"&mode=driving"+"&src=加一宝#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"); 
    		        
    		        mContext.startActivity(intent); //启动调用  
    		        
    		    } catch (URISyntaxException e)
    		    {  
    		        // On a malformed URI nothing is started, and the dialog still reaches cancel()
    		        // below.
    		        Log.e("intent", e.getMessage());  
    		    }  

			break;
		case R.id.gaodeMapGuide:
			if(!MyTools.isMapAvilible(mContext, "com.autonavi.minimap")) {
				Toast.makeText(mContext, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
				dismiss();
				return;
			}
			
	        Intent intent = null;
			try {
				// Unlike the Baidu branch, the raw stored strings go into lat and lon without any
				// conversion.
				intent = Intent.getIntent("androidamap://navi?sourceApplication=加一宝&poiname="+shopName+"&lat=" + positionLat + "&lon=" + positionLng +"&dev=0");
			} catch (URISyntaxException e) {
				e.printStackTrace();
				// Leaves the switch without starting an activity, then falls through to cancel().
				break;
			}
			mContext.startActivity(intent); //启动调用  
			
			break;
		case R.id.tencentMapGuide:
			Intent intent1 = new Intent();
			intent1.setAction(Intent.ACTION_VIEW);
			intent1.addCategory(Intent.CATEGORY_DEFAULT);
			// There is no MyTools check in this branch. A null from resolveActivity means no
			// installed app handles the qqmap scheme, and that is what triggers the toast.
			intent1.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + shopName +"&tocoord=" + positionLat + "," + positionLng));
			if(intent1.resolveActivity(mContext.getPackageManager()) != null)
			{
			    mContext.startActivity(intent1);
			}else
			{
				Toast.makeText(mContext, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
			}
			
			break;
		default:
			break;
		}
		// Runs after every branch that doesn't return early. This includes the cancel button,
		// which has no case of its own and reaches here through default.
		cancel();
	}
	

}

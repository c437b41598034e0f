/*
 * Lets the user lay the picked images out in one of four layout kinds ("mb", "hb", "zy", "pj") and
 * saves the result as an image file. Each kind has its own list in a model read as JSON from
 * shared preferences. Tab clicks call switchTab, then selectTemplate, which marks the chosen entry
 * in the adapter and rebuilds canvasLayout through buildCanvas; editType is the shared state that
 * every branch checks. Drops between image slots go through onDragDrop, which swaps the shown
 * images and the matching entries in imagePaths, so later rebuilds keep the new order. Saving
 * writes the canvas, or the scroll view for "pj", to a file and returns its path with result code
 * 200.
 */
package com.gtdev5.zgjt.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.adapter.MtpjAdapter;
import com.gtdev5.zgjt.bean.ImgInfoBean;
import com.gtdev5.zgjt.bean.MtpjModleBean;
import com.gtdev5.zgjt.ui.listener.DragListener;
import com.gtdev5.zgjt.util.FileUtils;
import com.gtdev5.zgjt.util.ItemSpaceDecoration;
import com.gtdev5.zgjt.view.DragImageView;
import com.gtdev5.zgjt.view.MultiTouchView;
import com.zzn.geetolsdk.yuanlilib.util.SpUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MtpjEditActivity extends Activity implements View.OnClickListener,DragListener {

	protected int getLayoutId() {
		return R.layout.activity_mtpjedit;
	}
	
	private ImageView backButton;
	private TextView doneText,titleText;
	
	private LinearLayout mbLayout,hbLayout,zyLayout,pjLayout,tabLayout;
	private RelativeLayout canvasLayout;
	private TextView mbTabText,hbTabText,zyTabText,pjTabText;
	private View mbLine,hbLine,zyLine,pjLine;
	
	private RecyclerView recyclerView;
	private MtpjAdapter adapter;
	
	private MtpjModleBean modelBean;
	/**
	 * Slot rectangles of the current entry, refilled by selectTemplate. Only the "mb" and "hb"
	 * branches fill it, and buildCanvas reads it for those same two.
	 */
	private List<ImgInfoBean>imgInfos;
	private ArrayList<MtpjModleBean> modelCache=new ArrayList<>();
	private ArrayList<MtpjModleBean> modelBuffer=new ArrayList<>();
	
	/**
	 * Image file paths from the intent. Their order decides which picture sits in which slot, and
	 * drag swaps rewrite that order.
	 */
	private ArrayList<String> imagePaths=new ArrayList<>();
	/**
	 * Gap in pixels below each stacked image in "pj", read from the chosen entry's interval.
	 */
	private int spacing=0;
	/**
	 * Current tab. It picks the model list in every branch and stays "mb" unless the intent's
	 * "type" is non-empty.
	 */
	private String editType="mb";
	/**
	 * Entry id to preselect. -1 means none, so the first non-VIP entry is used instead; any click
	 * resets it to -1.
	 */
	private int selectedId=-1;
	
	/**
	 * Must run before any method that touches the views; the back, done and four tab areas all
	 * route to onClick.
	 */
	protected void bindViews() {
		backButton=findViewById(R.id.title_back);
		doneText=findViewById(R.id.title_done);
		
		mbLayout=findViewById(R.id.mtpj_mb_layout);
		hbLayout=findViewById(R.id.mtpj_hb_layout);
		zyLayout=findViewById(R.id.mtpj_zy_layout);
		pjLayout=findViewById(R.id.mtpj_pj_layout);
		tabLayout=findViewById(R.id.mtpj_tab_layout);
		
		mbTabText=findViewById(R.id.mtpj_mb_tv);
		hbTabText=findViewById(R.id.mtpj_hb_tv);
		zyTabText=findViewById(R.id.mtpj_zy_tv);
		pjTabText=findViewById(R.id.mtpj_pj_tv);
		
		mbLine=findViewById(R.id.mtpj_mb_line);
		hbLine=findViewById(R.id.mtpj_hb_line);
		zyLine=findViewById(R.id.mtpj_zy_line);
		pjLine=findViewById(R.id.mtpj_pj_line);
		
		titleText=findViewById(R.id.title_tv);
		
		recyclerView=findViewById(R.id.mtpj_recycl);
		canvasLayout=findViewById(R.id.mtpj_relayout);
		
		backButton.setOnClickListener(this);
		doneText.setOnClickListener(this);
		mbLayout.setOnClickListener(this);
		hbLayout.setOnClickListener(this);
		zyLayout.setOnClickListener(this);
		pjLayout.setOnClickListener(this);
	}
	
	/**
	 * Needs modelBean, so it must run after readIntent. The adapter starts on the current
	 * editType; switchTab then colours the tabs and selectTemplate builds the first canvas.
	 */
	protected void initRecycler() {
		titleText.setVisibility(View.INVISIBLE);
		recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));
		adapter=new MtpjAdapter(modelBean.getList(),editType,this);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((view, position) -> {
            selectTemplate(position);
        });
		
		recyclerView.addItemDecoration(new ItemSpaceDecoration(14,0));
		
		switchTab(editType);
		selectTemplate(findSelectedIndex());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// bindViews and readIntent must both run before initRecycler, which uses titleText,
		// modelBean and editType.
		bindViews();
		readIntent();
		initRecycler();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1000 from a started screen closes this one too.
		if (resultCode==1000) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Cleared first so that a tab switch falls back to the first non-VIP entry instead of the
		// id passed in the intent.
		selectedId=-1;
		switch (v.getId()) {
		case R.id.title_back:
			finish();	break;
			
		case R.id.title_done:
			saveAndFinish();	break;
			
		case R.id.mtpj_hb_layout:
			switchTab("hb");
			selectTemplate(findSelectedIndex());	break;
			
		case R.id.mtpj_mb_layout:
			switchTab("mb");
			selectTemplate(findSelectedIndex());		break;
				
		case R.id.mtpj_zy_layout:
			switchTab("zy");
			selectTemplate(findSelectedIndex());					break;
			
		case R.id.mtpj_pj_layout:
			switchTab("pj");
			selectTemplate(findSelectedIndex());			break;

		default:	break;
		}
	}

	protected void readIntent() {
		Intent intent=getIntent();
		imagePaths=intent.getStringArrayListExtra("paths");
		SpUtils cache=SpUtils.getInstance();
		Gson gson = new Gson();
		// The model is keyed by image count, so 3 paths read "model_data_3" and each count has its
		// own set of layouts.
		modelBean = gson.fromJson(cache.getString("model_data_" + imagePaths.size()), MtpjModleBean.class);
		imgInfos=new ArrayList<>();
		selectedId=intent.getIntExtra("id", -1);
		// An absent or empty "type" keeps the "mb" default.
		if (intent.getStringExtra("type")!=null&&!intent.getStringExtra("type").equals("")) {
			editType=intent.getStringExtra("type");
		}
	}

	/**
	 * dp转px（数值先减半）
	 */
	public int dpToPx(String dpStr) {
		// The value is halved before scaling. "40" gives 20 dp, and at density 3.0 that is
		// 20*3+0.5 = 60.5, cast down to 60 px; integer division means "41" also gives 20.
		int dp=Integer.parseInt(dpStr)/2;
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
	
	/**
	 * Created while the activity is being built, so its messages run on the main thread even when
	 * they are sent from the Timer thread in saveAndFinish.
	 */
	SaveHandler saveHandler=new SaveHandler();
	class SaveHandler extends Handler{

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Same capture as the immediate "mb"/"hb" save, run only after the delay so the views
			// have redrawn without edit state.
			canvasLayout.setDrawingCacheEnabled(true);
			canvasLayout.buildDrawingCache();
			String path=FileUtils.saveViewToFile(canvasLayout);
			Intent intent=new Intent();
			intent.putExtra("path", path);
			setResult(200, intent);
			finish();
		}
	}
	@Override
	public void onDragDrop(int currentX, int currentY, View currentView, View targetview) {
		// self is the dragged view's child index, found by matching on-screen bounds.
		int self=findChildIndex(canvasLayout, currentView);
		if (editType.equals("hb")) {
			// the poster background is the last child
			int targetIndex=0;
			// The loop stops before the last child, so in this tab child i maps straight to
			// imagePaths index i.
			for (int i = 0; i < canvasLayout.getChildCount()-1; i++) {
				if (isTouchInside(canvasLayout.getChildAt(i), currentX, currentY)) {
					
					ImageView targetImageView=(ImageView) canvasLayout.getChildAt(i);
					// The target slot takes the dragged view's picture and the dragged view takes
					// the target's; the paths are then swapped to match.
					Glide.with(this).load(imagePaths.get(self)).into(targetImageView);
					ImageView selfImageView=(ImageView) targetview;
					Glide.with(this).load(imagePaths.get(i)).into(selfImageView);
					targetIndex=i;
					imagePaths=swapPaths(imagePaths, self, targetIndex);
				}
			}
		}else{
			// outside the template tab the first child is a background, so image indices are shifted by one
			int startIndex=editType.equals("mb")?0:1;
			int targetIndex=0;
			// Example outside "mb": child 2 holds imagePaths[1], so dropping child 1 onto child 2
			// swaps paths 0 and 1.
			for (int i = startIndex; i < canvasLayout.getChildCount(); i++) {
				if (isTouchInside(canvasLayout.getChildAt(i), currentX, currentY)) {
					
					ImageView targetImageView=(ImageView) canvasLayout.getChildAt(i);
					Glide.with(this).load(editType.equals("mb")?imagePaths.get(self):imagePaths.get(self-1)).into(targetImageView);
					ImageView selfImageView=(ImageView) targetview;
					Glide.with(this).load(editType.equals("mb")?imagePaths.get(i):imagePaths.get(i-1)).into(selfImageView);
					targetIndex=i;
					imagePaths=swapPaths(imagePaths, editType.equals("mb")?self:self-1, editType.equals("mb")?targetIndex:targetIndex-1);
				}
			}
		}
	}
	
	/**
	 * Matches targetView by its on-screen left, top, right and bottom. It stops at the first match
	 * or the first null child and returns 0 when nothing matches.
	 */
	private int findChildIndex(ViewGroup content,View targetView) {
		int index=0;
		for (int i = 0; i < content.getChildCount(); i++) {
			View v=content.getChildAt(i);
			if (v==null) {
				break;
			}			
			int left=0,top=0,right=0,bottom=0,tLeft=0,tTop=0,tRight=0,tBottom=0;
			int[] location=new int[2];
			v.getLocationOnScreen(location);
			left=location[0];
			top=location[1];
			// Uses measured sizes, so both views must already have been measured.
			right=left+v.getMeasuredWidth();
			bottom=top+v.getMeasuredHeight();
			
			int[] Tlocation=new int[2];
			targetView.getLocationOnScreen(Tlocation);
			tLeft=Tlocation[0];
			tTop=Tlocation[1];
			tRight=tLeft+targetView.getMeasuredWidth();
			tBottom=tTop+targetView.getMeasuredHeight();
			
			if (left==tLeft&&right==tRight&&top==tTop&&bottom==tBottom) {
				index=i;
				break;
			}
		}
		
		return index;
	}
	/**
	 * Swaps two entries in place and returns the same list. Example: [a,b,c] with self 0 and
	 * target 2 becomes [c,b,c] after the first remove/add and [c,b,a] after the second; equal
	 * indices leave the list as it was.
	 */
	private ArrayList<String> swapPaths(ArrayList<String> paths,int self,int target){
		String swipPath_self=paths.get(self);
		String swipPath_target=paths.get(target);
		paths.remove(self);
		paths.add(self, swipPath_target);
		paths.remove(target);
		paths.add(target, swipPath_self);
		return paths;
	}
	/**
	 * All four edges count as inside, and a null view is never inside.
	 */
	private boolean isTouchInside(View view,int actionX,int actionY) {
		boolean inside=false;
		if (view!=null) {
			int[] location=new int[2];
			view.getLocationOnScreen(location);
			int viewX=location[0];
			int viewY=location[1];
			int width=view.getMeasuredWidth();
			int height=view.getMeasuredHeight();
			
			if (actionY>=viewY&&actionY<=viewY+height&&actionX>=viewX&&actionX<=viewX+width) {
				inside=true;
			}
		}
		return inside;
	}
	
	/**
	 * Reads the charge of entry position in the current tab's list; an unknown tab reports false.
	 */
	public boolean isVip(int position) {
		if (editType.equals("mb")) {
			return modelBean.getList().getTemplate().get(position).getCharge().equals("VIP");
		} else if (editType.equals("hb")) {
			return modelBean.getList().getPoster().get(position).getCharge().equals("VIP");
		}else if (editType.equals("zy")) {
			return modelBean.getList().getFree().get(position).getCharge().equals("VIP");
		}else if (editType.equals("pj")) {
			return modelBean.getList().getSplicing().get(position).getCharge().equals("VIP");
		}
		
		return false;
	}
	
	/**
	 * For the current tab, returns the index whose id equals selectedId, else the first non-VIP
	 * entry, else 0 when nothing matches.
	 */
	private int findSelectedIndex() {
		if (editType.equals("mb")) {
			if (selectedId>=0) {
				for (int i = 0; i < modelBean.getList().getTemplate().size(); i++) {
					if (selectedId==modelBean.getList().getTemplate().get(i).getId()) {
						return i;
					}
				}
			}
			for (int i = 0; i < modelBean.getList().getTemplate().size(); i++) {
				if (isVip(i)) {
					continue;
				}else{
					return i;
				}
			}
		}
			
		if (editType.equals("hb")) {
			if (selectedId>=0) {
				for (int i = 0; i < modelBean.getList().getPoster().size(); i++) {
					if (selectedId==modelBean.getList().getPoster().get(i).getId()) {
						return i;
					}
				}
			}
			for (int i = 0; i < modelBean.getList().getPoster().size(); i++) {
				if (isVip(i)) {
					continue;
				}else{
					return i;
				}
			}
		}
		
		if (editType.equals("zy")) {
			if (selectedId>=0) {
				for (int i = 0; i < modelBean.getList().getFree().size(); i++) {
					if (selectedId==modelBean.getList().getFree().get(i).getId()) {
						return i;
					}
				}
			}
			for (int i = 0; i < modelBean.getList().getFree().size(); i++) {
				if (isVip(i)) {
					continue;
				}else{
					return i;
				}
			}
		}
		
		if (editType.equals("pj")) {
			if (selectedId>=0) {
				for (int i = 0; i < modelBean.getList().getSplicing().size(); i++) {
					if (selectedId==modelBean.getList().getSplicing().get(i).getId()) {
						return i;
					}
				}
			}
			for (int i = 0; i < modelBean.getList().getSplicing().size(); i++) {
				if (isVip(i)) {
					continue;
				}else{
					return i;
				}
			}
		}
		
		return 0;
	}
	
	/**
	 * Colours the chosen tab and shows its underline while greying the other three, then stores
	 * the tab in editType. findSelectedIndex, isVip and selectTemplate all read editType, so this
	 * call must come before them.
	 */
	private void switchTab(String tab) {
		if (tab.equals("mb")) {
			mbTabText.setTextColor(Color.parseColor("#ff2840"));
			mbLine.setVisibility(View.VISIBLE);
			hbTabText.setTextColor(Color.BLACK);
			hbLine.setVisibility(View.INVISIBLE);
			zyTabText.setTextColor(Color.BLACK);
			zyLine.setVisibility(View.INVISIBLE);
			pjTabText.setTextColor(Color.BLACK);
			pjLine.setVisibility(View.INVISIBLE);
		}
		if (tab.equals("hb")) {
			hbTabText.setTextColor(Color.parseColor("#ff2840"));
			hbLine.setVisibility(View.VISIBLE);
			mbTabText.setTextColor(Color.BLACK);
			mbLine.setVisibility(View.INVISIBLE);
			zyTabText.setTextColor(Color.BLACK);
			zyLine.setVisibility(View.INVISIBLE);
			pjTabText.setTextColor(Color.BLACK);
			pjLine.setVisibility(View.INVISIBLE);
		}
		if (tab.equals("zy")) {
			zyTabText.setTextColor(Color.parseColor("#ff2840"));
			zyLine.setVisibility(View.VISIBLE);
			hbTabText.setTextColor(Color.BLACK);
			hbLine.setVisibility(View.INVISIBLE);
			mbTabText.setTextColor(Color.BLACK);
			mbLine.setVisibility(View.INVISIBLE);
			pjTabText.setTextColor(Color.BLACK);
			pjLine.setVisibility(View.INVISIBLE);
		}
		if (tab.equals("pj")) {
			pjTabText.setTextColor(Color.parseColor("#ff2840"));
			pjLine.setVisibility(View.VISIBLE);
			hbTabText.setTextColor(Color.BLACK);
			hbLine.setVisibility(View.INVISIBLE);
			zyTabText.setTextColor(Color.BLACK);
			zyLine.setVisibility(View.INVISIBLE);
			mbTabText.setTextColor(Color.BLACK);
			mbLine.setVisibility(View.INVISIBLE);
		}
		
		editType=tab;
		// Setting the adapter again after a type change makes the list rebind with the new tab's
		// entries.
		if (!adapter.getType().equals(tab)) {
			adapter.setType(tab);
			recyclerView.setAdapter(adapter);
		}
	}
	
	/**
	 * Rebuilds imgInfos from the chosen entry (only for "mb" and "hb") and marks that entry as the
	 * one chosen in the adapter's list. It then refreshes the list and redraws the canvas for the
	 * same position.
	 */
	private void selectTemplate(int position) {
		imgInfos.clear();
		if (editType.equals("mb")) {
			List<MtpjModleBean.ListBean.TemplateBean.ImgInfoBeanX> infos=modelBean.getList().getTemplate().get(position).getImgInfo();
			for (int i = 0; i < infos.size(); i++) {
				imgInfos.add(new ImgInfoBean(infos.get(i).getX(),infos.get(i).getY(),infos.get(i).getWidth(),infos.get(i).getHeight()));
			}
			for (int i = 0; i < adapter.getList().getTemplate().size(); i++) {
				adapter.getList().getTemplate().get(i).setChoose(false);
			}
			adapter.getList().getTemplate().get(position).setChoose(true);
		}
		
		if (editType.equals("hb")){
			List<MtpjModleBean.ListBean.PosterBean.ImgInfoBean> infos=modelBean.getList().getPoster().get(position).getImgInfo();
			for (int i = 0; i < infos.size(); i++) {
				imgInfos.add(new ImgInfoBean(infos.get(i).getX(),infos.get(i).getY(),infos.get(i).getWidth(),infos.get(i).getHeight()));
			}
			for (int i = 0; i < adapter.getList().getPoster().size(); i++) {
				adapter.getList().getPoster().get(i).setChoose(false);
			}
			adapter.getList().getPoster().get(position).setChoose(true);
		}
		
		if (editType.equals("zy")) {
			for (int i = 0; i < adapter.getList().getFree().size(); i++) {
				adapter.getList().getFree().get(i).setChoose(false);
			}
			adapter.getList().getFree().get(position).setChoose(true);
		}
		
		if (editType.equals("pj")) {
			// The interval string must parse as an integer; buildCanvas uses it as the bottom
			// margin between images.
			spacing=Integer.parseInt(modelBean.getList().getSplicing().get(position).getInterval()) ;
			for (int i = 0; i < adapter.getList().getSplicing().size(); i++) {
				adapter.getList().getSplicing().get(i).setChoose(false);
			}
			adapter.getList().getSplicing().get(position).setChoose(true);
		}
		adapter.notifyDataSetChanged();
		buildCanvas(position);
	}
	
	private void buildCanvas(int position) {
		// The child order set here is what onDragDrop and saveAndFinish rely on. "mb" holds only
		// slots, "hb" holds slots with the background last, "zy" holds the background first and
		// then one view per path, and "pj" holds a single scroll view.
		canvasLayout.removeAllViews();
		if (editType.equals("mb")) {
			ImageView imageView;
			canvasLayout.setBackgroundColor(Color.WHITE);
			for (int i = 0; i < imgInfos.size(); i++) {
				imageView=(ImageView) LayoutInflater.from(this).inflate(R.layout.item_touchiv, null);
				// When there are fewer paths than slots, the extra slots reuse the first path.
				Glide.with(this).load(imagePaths.size()>i?imagePaths.get(i):imagePaths.get(0)).into(imageView);
				RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(dpToPx(imgInfos.get(i).getWidth()), dpToPx(imgInfos.get(i).getHeight()));
				params.setMargins(dpToPx(imgInfos.get(i).getX()), dpToPx(imgInfos.get(i).getY()), 0, 0);
				canvasLayout.addView(imageView, params);
				
				DragImageView dragImageView=imageView.findViewById(R.id.touchiv);
				// Registers this activity as the drag listener, so drops arrive in onDragDrop.
				dragImageView.setSwitch(this);
			}
		}else if (editType.equals("hb")) {
			ImageView imageView;
			for (int i = 0; i < imgInfos.size(); i++) {
				imageView=(ImageView) LayoutInflater.from(this).inflate(R.layout.item_touchiv, null);
				Glide.with(this).load(imagePaths.size()>i?imagePaths.get(i):imagePaths.get(0)).into(imageView);
				RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(dpToPx(imgInfos.get(i).getWidth()), dpToPx(imgInfos.get(i).getHeight()));
				params.setMargins(dpToPx(imgInfos.get(i).getX()), dpToPx(imgInfos.get(i).getY()), 0, 0);
				canvasLayout.addView(imageView, params);
				DragImageView dragImageView=imageView.findViewById(R.id.touchiv);
				dragImageView.setSwitch(this);
			}
			
			// Added after the slots so that it is the last child, the one the "hb" drag loop
			// skips.
			imageView=(ImageView) LayoutInflater.from(this).inflate(R.layout.item_pjiv, null);
			imageView.setScaleType(ScaleType.FIT_XY);
			Glide.with(this).load(modelBean.getList().getPoster().get(position).getShow_ImgUrl()).into(imageView);
			LinearLayout.LayoutParams ivParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			canvasLayout.addView(imageView, ivParams);
		}else if (editType.equals("zy")) {
			ImageView imageView;
			imageView=(ImageView) LayoutInflater.from(this).inflate(R.layout.item_pjiv, null);
			imageView.setScaleType(ScaleType.FIT_XY);
			Glide.with(this).load(modelBean.getList().getFree().get(position).getShow_ImgUrl()).into(imageView);
			LinearLayout.LayoutParams ivParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			canvasLayout.addView(imageView, ivParams);
			
			MultiTouchView multiTouchView;
			// Each path is decoded in full into a bitmap; an unreadable file is logged and its
			// view is still added.
			for (int i = 0; i < imagePaths.size(); i++) {
				multiTouchView=(MultiTouchView) LayoutInflater.from(this).inflate(R.layout.item_multiiv, null);
				try (FileInputStream in = new FileInputStream(imagePaths.get(i))) {
					multiTouchView.setImageBitamp(BitmapFactory.decodeStream(in));
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 0);
				canvasLayout.addView(multiTouchView, params);
				
			}
		}else if (editType.equals("pj")) {
			ScrollView scrollView=(ScrollView) LayoutInflater.from(this).inflate(R.layout.item_pj_scroll, null);
			RelativeLayout.LayoutParams scParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			canvasLayout.addView(scrollView, scParams);
			LinearLayout linearLayout=scrollView.findViewById(R.id.mtpj_pj_layout);
			canvasLayout.setBackgroundColor(Color.WHITE);
			
			ImageView imageView;
			for (int i = 0; i < imagePaths.size(); i++) {
				imageView=(ImageView) LayoutInflater.from(this).inflate(R.layout.item_pjiv, null);
				Glide.with(this).load(imagePaths.get(i)).into(imageView);
				
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Only the gaps between images get spacing; the last image has no bottom margin.
				if (i<imagePaths.size()-1) {
					params.setMargins(0, 0, 0, spacing);
				}else{
					params.setMargins(0, 0, 0, 0);
				}
				linearLayout.addView(imageView, params);
			}
		}
	}
	
	private void saveAndFinish() {
		Intent intent=new Intent();
		MultiTouchView multiTouchView;
		if (editType.equals("zy")) {
			// Starts at 1 to skip the background at child 0.
			for (int i = 1; i < canvasLayout.getChildCount(); i++) {
				multiTouchView=(MultiTouchView) canvasLayout.getChildAt(i);
				multiTouchView.setEditable(false);
				
			}
			// capture later so the views can redraw without their edit state
			Timer timer=new Timer();
			// The 500 ms wait runs on a Timer thread, so the capture is handed to saveHandler on
			// the main thread; the Timer cancels itself after its single run.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					saveHandler.sendEmptyMessage(0);
					timer.cancel();
				}
			}, 500);
			
		}
		
		// These two tabs are captured at once, without a delay.
		if (editType.equals("mb")||editType.equals("hb")) {
			canvasLayout.setDrawingCacheEnabled(true);
			canvasLayout.buildDrawingCache();
			String path=FileUtils.saveViewToFile(canvasLayout);
			intent.putExtra("path", path);
			setResult(200, intent);
			finish();
		}
		
		if (editType.equals("pj")) {
			// The scroll view added by buildCanvas is the canvas's only child.
			ScrollView sc=(ScrollView) canvasLayout.getChildAt(0);
			int h = 0; 
            // Summing the child heights gives the full content height, which can exceed the
            // visible area; each child is also painted white.
            for (int i = 0; i < sc.getChildCount(); i++) {    
                h += sc.getChildAt(i).getHeight();  
                sc.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff")); 
            }    
			Bitmap bitmap=Bitmap.createBitmap(sc.getWidth(), h, Config.RGB_565);
			Canvas canvas=new Canvas(bitmap);
			sc.draw(canvas);
			String path=FileUtils.saveViewToFile(sc);
			intent.putExtra("path", path);
			setResult(200, intent);
			finish();
		}
		
	}

}

/*
 * Turns a list of vehicle system status beans into a two-level expandable list. Each group row is
 * one system, showing its status, fault-code count and action areas, and each child row is one
 * fault code of that system. filterSystemList can narrow the list by display mode (abnormal,
 * normal, not equipped), and the same mode picks text colours and status labels while rows are
 * bound. Row clicks go to the first host fragment that is set, checked in the order status
 * fragment, system-list fragment, ADAS fragment. Changes to selection, layout mode and a broadcast
 * registered in the constructor all end in notifyDataSetChanged, which rebinds the visible rows.
 */
package diagnose.ui.status;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicConditionFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.SysListTopViewData.BasicSysListTopSystemInfoBean;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.activity.diagnose.fragment.AdasSysListTopViewFragment;
import com.renvenix.x431pro.activity.diagnose.fragment.SysListTopViewFragment;
import com.renvenix.x431pro.activity.diagnose.fragment.SystemStatusCodeFragment;
import com.renvenix.x431pro.module.diagnose.model.BaseicSystemStateBean;
import com.renvenix.x431pro.module.diagnose.model.SerializableMap;

import app.diagnostic.common.data.PreferenceManager;
import app.diagnostic.common.tools.ToastHelper;
import app.core.diag.activity.beimai.BeimaiManager;
import app.core.diag.activity.beimai.BeimaiPriceHelper;
import app.core.diag.activity.beimai.BeimaiReportUtil;
import common.core.app.control.ActivityPermissionUtil;
import app.core.diag.support.FeatureSwitch;
import app.platform.main.config.WebLinkLauncher;
import app.core.diag.function.navigation.DiagnoseNavigator;
import app.core.diag.function.motorlibrary.DiagnoseAccessChecker;
import app.core.diag.function.codeassist.checker.DiagnoseFunctionChecker;
import app.core.diag.util.AppUtil;
import app.core.diag.util.DiagnoseSessionState;
import app.core.diag.util.NetworkUtils;
import app.core.diag.widget.popup.ConditionPopupWindow;
import app.diagnostic.launch.MaxFixLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides serving the list, the adapter is itself the click listener for the condition text of
 * child rows (see showConditionText and onClick).
 */
public class SystemStatusCodeListAdapter extends BaseExpandableListAdapter implements OnClickListener {
	/**
	 * These modes are static but not final, so reassigning one changes which branches below match.
	 */
	public static int MODE_ABNORMAL = 1;
	public static int MODE_NORMAL = 2;
	public static int MODE_NOT_EQUIPPED = 3;
	/**
	 * Compared against the MODE_ constants while binding; the default 0 matches none of them, so
	 * no mode-specific colours or labels are applied.
	 */
	public int displayMode = 0;
	
	/**
	 * The selected fault code as group and child position; -1 means nothing is selected. Both are
	 * compared with the positions being bound to draw the highlight.
	 */
	public int selectedGroup = -1;
	public int selectedChild = -1;
	
	/**
	 * Replaced by a new popup on every showConditionPopup call.
	 */
	public ConditionPopupWindow conditionPopup;
	public Context context;
	public LayoutInflater inflater;
	/**
	 * Overwritten on every child bind with the fault list of the group being bound, so it only
	 * reflects the row bound last.
	 */
	public List<BasicFaultCodeBean> currentFaultCodes;
	public List<BasicSystemStatusBean> systemList;
	public SystemStatusCodeFragment statusFragment;
	public SysListTopViewFragment sysListFragment;
	public AdasSysListTopViewFragment adasListFragment;
	public BaseActivity activity;
	/**
	 * Maps a raw fault description to display text; looked up in getChildView, which falls back to
	 * the raw description when there is no entry.
	 */
	public SerializableMap faultTextMap;
	public TextView diagnoseButton;
	/**
	 * Fault titles for which the repair icon is shown in child rows.
	 */
	public List<String> codeAssistTitles;
	/**
	 * When true, most row actions show a not-supported toast instead of acting.
	 */
	public boolean restricted;
	/**
	 * Switches group rows to the search layout: status text hidden, plain code count, and an enter
	 * area on the right.
	 */
	public boolean searchMode = false;
	/**
	 * Reused by getSelectedPosition, so every caller gets the same array instance.
	 */
	public int[] selectedPosition = new int[]{-1,-1};
	/**
	 * When true, getChildrenCount reports zero for every group, which also makes group rows show
	 * the normal-status branch.
	 */
	public boolean childrenHidden = false;
	public boolean checkable = false;
	public boolean isPad = false;
	/**
	 * Set only by updateLayoutMode; chooses the multi layouts and skips several fixed text sizes
	 * and weights.
	 */
	public boolean compactLayout = false;
	public int screenWidthDp = 100;
	/**
	 * Once true, both view methods inflate fresh rows instead of reusing convertView; nothing here
	 * sets it back to false.
	 */
	public boolean needsRebind = false;

	/**
	 * Holders of the row currently being bound, replaced on each call; click listeners capture
	 * positions rather than these fields.
	 */
	public GroupViewHolder groupHolder = null;
	public ChildViewHolder childHolder = null;

	//设置界面白色背景主题标识
	public boolean whiteBackground = false;

	/**
	 * Read once here, so a theme change after construction is not picked up by this adapter.
	 */
	public boolean mm5Theme = false;

	/**
	 * With filter false, the given list is used as is. With filter true, it is replaced by
	 * filterSystemList's result for displayMode, which for the three modes is a new list.
	 */
	public SystemStatusCodeListAdapter(Context context, ArrayList<BasicSystemStatusBean> systemList, int displayMode, boolean filter, BaseActivity activity) {
		this.context = context;
		this.systemList = systemList;
		this.inflater = LayoutInflater.from(context);
		this.activity = activity;
		if (filter) {
			setFilteredData(systemList, displayMode);
		}
		this.displayMode = displayMode;
		//注册广播
		context.registerReceiver(dataRefreshReceiver, new IntentFilter("BeimaiDataRefresh"));
		//初始化主题标识
		if(GDApplication.isWhiteThemeSupported()){
			// Only read when the white theme is supported; otherwise the flag keeps its false
			// default.
			whiteBackground = PreferenceManager.getInstance(context).getBoolean("IS_MM4_WHITE_BACKGROUND_THEME", false);
		}

		mm5Theme = NetworkUtils.isMm5Theme();
	}

	/**
	 * Fires for the action registered in the constructor and rebinds all visible rows so they show
	 * the refreshed data.
	 */
	public final BroadcastReceiver dataRefreshReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			Log.e("lx", "SystemStatusCodeListAdapter---BroadcastReceiver");
			notifyDataSetChanged();
		}
	};

	/**
	 * Returns a new list for MODE_ABNORMAL, MODE_NORMAL and MODE_NOT_EQUIPPED, and the same list
	 * instance for any other state. A null input gives null.
	 */
	public static ArrayList<BasicSystemStatusBean> filterSystemList(ArrayList<BasicSystemStatusBean> systemList, int state) {
		// A null input stays null, so a later getGroupCount call on this adapter needs a non-null
		// list.
		if (systemList == null) {
			return null;
		}
		// MODE_ABNORMAL keeps systems with at least one fault code. A top-info bean with scan status
		// STATUS_FINISH_ABNORMAL is kept even with no codes.
		if (MODE_ABNORMAL == state) {
			// The top-info check comes first, so a finished-abnormal scan is kept even when its
			// fault list is null or empty.
			ArrayList<BasicSystemStatusBean> newSystemList = new ArrayList<BasicSystemStatusBean>();
			for (int i = 0; i < systemList.size(); i++) {
				if (systemList.get(i) instanceof BasicSysListTopSystemInfoBean) {
					BasicSysListTopSystemInfoBean topSystemInfoBean = (BasicSysListTopSystemInfoBean) systemList.get(i);
					if (topSystemInfoBean.getScanStatus() == BasicSysListTopSystemInfoBean.STATUS_FINISH_ABNORMAL) {
						newSystemList.add(systemList.get(i));
						continue;
					}
				}
				// Null and empty fault lists are dropped alike. Example: a system with codes null
				// is skipped, while one with two codes is kept.
				if (systemList.get(i).getSystemFaultCodeBean() == null || (systemList.get(i).getSystemFaultCodeBean() != null && systemList.get(i).getSystemFaultCodeBean().size() == 0)) {
					continue;
				}
				newSystemList.add(systemList.get(i));
			}
			return newSystemList;
		} else if (MODE_NORMAL == state) {
			// MODE_NORMAL keeps systems with no fault codes, except top-info beans whose scan
			// finished abnormal or which are not equipped. Example: a top-info bean with an empty
			// list and STATUS_NOT_EQUIP is dropped here but kept by MODE_NOT_EQUIPPED.
			ArrayList<BasicSystemStatusBean> newSystemList = new ArrayList<BasicSystemStatusBean>();
			for (int i = 0; i < systemList.size(); i++) {
				BasicSystemStatusBean systemStatusBean = systemList.get(i);
				if (systemStatusBean.getSystemFaultCodeBean() != null) {
					if (systemStatusBean.getSystemFaultCodeBean().size() > 0) {
						continue;
					}
				}
				if (systemStatusBean instanceof BasicSysListTopSystemInfoBean) {
					BasicSysListTopSystemInfoBean topSystemInfoBean = (BasicSysListTopSystemInfoBean) systemStatusBean;
					if (topSystemInfoBean.getScanStatus() == BasicSysListTopSystemInfoBean.STATUS_FINISH_ABNORMAL || topSystemInfoBean.getScanStatus() == BasicSysListTopSystemInfoBean.STATUS_NOT_EQUIP) {
						continue;
					}
				}
				newSystemList.add(systemList.get(i));
			}
			return newSystemList;
		} else if (MODE_NOT_EQUIPPED == state) {
			// Only top-info beans with no codes and STATUS_NOT_EQUIP are added; plain status beans
			// are never part of this result.
			ArrayList<BasicSystemStatusBean> newSystemList = new ArrayList<BasicSystemStatusBean>();
			for (int i = 0; i < systemList.size(); i++) {
				BasicSystemStatusBean systemStatusBean = systemList.get(i);
				if (systemStatusBean.getSystemFaultCodeBean() != null) {
					if (systemStatusBean.getSystemFaultCodeBean().size() > 0) {
						continue;
					}
				}
				if (systemStatusBean instanceof BasicSysListTopSystemInfoBean) {
					BasicSysListTopSystemInfoBean topSystemInfoBean = (BasicSysListTopSystemInfoBean) systemStatusBean;
					if (topSystemInfoBean.getScanStatus() == BasicSysListTopSystemInfoBean.STATUS_NOT_EQUIP) {
						newSystemList.add(systemList.get(i));
						continue;
					}
				}
			}
			return newSystemList;
		}
		// Any other state value returns the caller's own list instance, unfiltered.
		return systemList;
	}
	
	/**
	 * Uses the literals 1 and 2 rather than the MODE_ fields, so reassigning those fields does not
	 * change it. State 1 keeps entries with a non-empty fault list, state 2 keeps entries whose
	 * list is null or empty, and any other state returns fctlist itself. For states 1 and 2,
	 * fctlist must not be null.
	 */
	public static List<BaseicSystemStateBean.BaseicSystemStateBeanListBean> filterFaultCodes(List<BaseicSystemStateBean.BaseicSystemStateBeanListBean> fctlist, int state) {
		if (1 == state) {
			List<BaseicSystemStateBean.BaseicSystemStateBeanListBean> newfctlist = new ArrayList<BaseicSystemStateBean.BaseicSystemStateBeanListBean>();
			for (int i = 0; i < fctlist.size(); i++) {
				if (fctlist.get(i).getFaultCodesList() == null) {
					continue;
				} else {
					if (fctlist.get(i).getFaultCodesList() != null) {
						if (fctlist.get(i).getFaultCodesList().size() == 0) {
							continue;
						}
					}
				}
				newfctlist.add(fctlist.get(i));
			}
			return newfctlist;
		} else if (2 == state) {

			// The complement of state 1: a null list or a list of size 0 is kept, and any entry
			// with one or more codes is skipped.
			List<BaseicSystemStateBean.BaseicSystemStateBeanListBean> newfctlist = new ArrayList<BaseicSystemStateBean.BaseicSystemStateBeanListBean>();
			for (int i = 0; i < fctlist.size(); i++) {
				if (fctlist.get(i).getFaultCodesList() == null) {
					newfctlist.add(fctlist.get(i));
					continue;
				} else {
					if (fctlist.get(i).getFaultCodesList() != null) {
						if (fctlist.get(i).getFaultCodesList().size() > 0) {
							continue;
						} else {
							newfctlist.add(fctlist.get(i));
						}
					}
				}
			}
			return newfctlist;
		}
		return fctlist;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Expects the group to have a non-null fault list that holds childPosition.
		return systemList.get(groupPosition).getSystemFaultCodeBean().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are the plain child positions.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled row is reused only when needsRebind is false. After a layout-mode change
		// every row is inflated again, so the new layout takes effect.
		if (convertView == null || needsRebind) {
			childHolder = new ChildViewHolder();

			// Four layouts, chosen by theme and compactLayout. Example: mm5Theme true with
			// compactLayout false gives item_system_status_sub_mm5.
			int itemLayout = mm5Theme ? (compactLayout ? R.layout.item_system_status_sub_multi_mm5 : R.layout.item_system_status_sub_mm5) : (compactLayout ? R.layout.item_system_status_sub_multi : R.layout.item_system_status_sub);

			convertView = inflater.inflate(itemLayout, null);
			childHolder.codeText = (TextView) convertView.findViewById(R.id.tv_syscontent);
			childHolder.statusText = (TextView) convertView.findViewById(R.id.tv_system_status);
			childHolder.spinnerText = (TextView) convertView.findViewById(R.id.tv_spinner_list);
			// Italic code and status text is applied only when rows do not use the DTC background
			// drawable.
			if(!GDApplication.useDtcBackgroundDrawable()) {
				childHolder.codeText.setTypeface(childHolder.codeText.getTypeface(), Typeface.ITALIC);
				childHolder.statusText.setTypeface(childHolder.statusText.getTypeface(), Typeface.ITALIC);
			}
			childHolder.codeAssistButton = (TextView)convertView.findViewById(R.id.btn_code_assist);
			childHolder.repairInfoText = (TextView) convertView.findViewById(R.id.repair_info);
			childHolder.maximusFixButton = (TextView)convertView.findViewById(R.id.btn_maximus_fix);
			childHolder.predictaFixButton = (TextView)convertView.findViewById(R.id.btn_predicta_fix);
			// Not every child layout contains this button, so it is null-checked before its
			// visibility is set from the feature flag.
			if(childHolder.predictaFixButton != null) {
				childHolder.predictaFixButton.setVisibility(GDApplication.isPredictaFixEnabled() ? View.VISIBLE : View.GONE);
			}
			MaxFixLauncher.setHdTitle(childHolder.maximusFixButton);
			childHolder.motorLibraryButton = (RelativeLayout)convertView.findViewById(R.id.btn_motor_library);
			childHolder.searchIcon = (ImageView) convertView.findViewById(R.id.iv_search);
			childHolder.faultLayout = (LinearLayout) convertView.findViewById(R.id.layout_fault);
			childHolder.conditionLayout = (LinearLayout) convertView.findViewById(R.id.view_condition);
			childHolder.repairIcon = (ImageView) convertView.findViewById(R.id.iv_repair);
			convertView.setTag(childHolder);

			// Under mm5 the two text buttons are drawn as underlined links; setFlags replaces the
			// paint's other flags, which is why anti-aliasing is turned back on right after.
			if (mm5Theme) {
				childHolder.maximusFixButton.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);
				childHolder.codeAssistButton.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);
				childHolder.maximusFixButton.getPaint().setAntiAlias(true);
				childHolder.codeAssistButton.getPaint().setAntiAlias(true);
			}
			childHolder.repairInfoText.getPaint().setAntiAlias(true);
		} else {
			// The holder was stored as the row's tag when it was inflated.
			childHolder = (ChildViewHolder) convertView.getTag();
		}
		try {
			currentFaultCodes = systemList.get(groupPosition).getSystemFaultCodeBean();
			if (currentFaultCodes != null && currentFaultCodes.size() > 0) {
				String faultCodeMacro=currentFaultCodes.get(childPosition).getTitle();
				String faultCodeDesc=currentFaultCodes.get(childPosition).getContext();
				// This exact English description is swapped for the localized string and skips the
				// faultTextMap lookup.
				if("CONSULT HANDBOOK".equals(faultCodeDesc)) {
					faultCodeDesc=context.getString(R.string.diagnose_consult_handbook);
					childHolder.codeText.setText(faultCodeMacro+" "+faultCodeDesc);
				}
				else{
					// A mapped text wins only when it is non-empty. Example: if the map gives ""
					// for description D, the row still shows the title followed by D.
					if (faultTextMap != null&&faultTextMap.getMap() != null) {
						String faultCodeInfo = (String) faultTextMap.getMap().get(faultCodeDesc);
						if (!TextUtils.isEmpty(faultCodeInfo)) {
							childHolder.codeText.setText(faultCodeMacro+" "+faultCodeInfo);
						}
						else{
							childHolder.codeText.setText(faultCodeMacro + " " + faultCodeDesc);
						}
					}
					else{
						childHolder.codeText.setText(faultCodeMacro+" "+faultCodeDesc);
					}
				}
				String status=currentFaultCodes.get(childPosition).getStatus();
				// The status is padded with one space on each side before display.
				String dtcStatus=" "+status+" ";
				childHolder.statusText.setText(dtcStatus);
				final String title = faultCodeMacro;
				// The title is copied into a final local because the click listener below reads it
				// later.
				if (codeAssistTitles != null && codeAssistTitles.contains(title)) {
					childHolder.repairIcon.setVisibility(View.VISIBLE);
					childHolder.repairIcon.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (restricted) {
								ToastHelper.show(context, R.string.not_support);
								return;
							}
							// Picks the first host fragment that is set; with none set, the click
							// does nothing.
							Fragment fragment;
							if (statusFragment != null)
								fragment = statusFragment;
							else if (sysListFragment != null)
								fragment = sysListFragment;
							else if (adasListFragment != null)
								fragment = adasListFragment;
							else
								return;
							DiagnoseNavigator.openRepairInfo((BaseActivity) fragment.getActivity(), title);
						}
					});
				} else {
					childHolder.repairIcon.setVisibility(View.GONE);
				}

				// Action code 0 is sent to the host. The status fragment gets the group position,
				// while the other two hosts get the system id of that group.
				if(DiagnoseFunctionChecker.getInstance(context).hasCodeAssist(title)) {
					childHolder.codeAssistButton.setVisibility(View.VISIBLE);
					childHolder.codeAssistButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (restricted) {
								ToastHelper.show(context, R.string.not_support);
								return;
							}
							if (statusFragment != null)
								statusFragment.onFaultCodeAction(groupPosition, childPosition, 0);
							else if (sysListFragment != null)
								sysListFragment.onFaultCodeAction(systemList.get(groupPosition).getSystemID(), childPosition, 0);
							else if (adasListFragment != null)
								adasListFragment.onFaultCodeAction(systemList.get(groupPosition).getSystemID(), childPosition, 0);
						}
					});
				}
				else{
					childHolder.codeAssistButton.setVisibility(View.GONE);
				}
				// Same forwarding as code assist but with action code 1, and with no check of
				// restricted.
				if(DiagnoseAccessChecker.getInstance(context).hasMotorLibraryData(title)) {
					childHolder.motorLibraryButton.setVisibility(View.VISIBLE);
					childHolder.motorLibraryButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (statusFragment != null)
								statusFragment.onFaultCodeAction(groupPosition,childPosition,1);
							else if (sysListFragment != null)
								sysListFragment.onFaultCodeAction(systemList.get(groupPosition).getSystemID(), childPosition, 1);
							else if (adasListFragment != null)
								adasListFragment.onFaultCodeAction(systemList.get(groupPosition).getSystemID(), childPosition, 1);
						}
					});
				} else {
					childHolder.motorLibraryButton.setVisibility(View.GONE);
				}
				// Action code 2. The button's visibility is driven by the same feature flag that
				// was applied when the row was inflated.
				if (GDApplication.isPredictaFixEnabled() && childHolder.predictaFixButton != null) {
					childHolder.predictaFixButton.setVisibility(View.VISIBLE);
					childHolder.predictaFixButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (statusFragment != null)
								statusFragment.onFaultCodeAction(groupPosition,childPosition,2);
							else if (sysListFragment != null)
								sysListFragment.onFaultCodeAction(systemList.get(groupPosition).getSystemID(),childPosition,2);
							else if (adasListFragment != null)
								adasListFragment.onFaultCodeAction(systemList.get(groupPosition).getSystemID(),childPosition,2);
						}
					});
				}
			}


			// Picks the search icon image. When none of the conditions hold, the icon keeps the
			// image its layout gives it.
			if (FeatureSwitch.isDatabaseIconEnabled()) {
				if (GDApplication.isLiteEdition())
					childHolder.searchIcon.setImageResource(R.drawable.database_maxlite);
				else
					childHolder.searchIcon.setImageResource(whiteBackground ? R.drawable.database_black : R.drawable.database);

			}
			else if (AppUtil.useRedSearchIcon(context))
				childHolder.searchIcon.setImageResource(R.drawable.search_red);
			else if (AppUtil.useAltSearchIcon(convertView.getContext()))
				childHolder.searchIcon.setImageResource(R.drawable.search2);

			// With search enabled, mm5 rows show the text button and hide the icon, other rows
			// show the icon. Both select the fault code through selectPosition, and only the icon
			// path checks restricted first.
			if (FeatureSwitch.isSearchEnabled(searchMode)) {
				if (mm5Theme) {
					childHolder.searchIcon.setVisibility(View.GONE);
					childHolder.maximusFixButton.setVisibility(View.VISIBLE);

					childHolder.maximusFixButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							selectPosition(groupPosition, childPosition);
						}
					});
				} else {
					childHolder.searchIcon.setVisibility(View.VISIBLE);
					childHolder.searchIcon.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (restricted) {
								ToastHelper.show(context, R.string.not_support);
								return;
							}
							selectPosition(groupPosition, childPosition);
						}
					});
				}
			} else {
				childHolder.searchIcon.setVisibility(View.GONE);
			}

			// Colours are set only outside mm5 and only for the abnormal and normal modes; in any
			// other mode a recycled row keeps its previous colours.
			if (!mm5Theme) {
				if (MODE_ABNORMAL == displayMode) {//故障码显示红色
					int redColor = context.getResources().getColor(R.color.red);
					if (GDApplication.isBrandedTheme())
						redColor = Color.WHITE;
					childHolder.statusText.setTextColor(redColor);
					childHolder.codeText.setTextColor(redColor);
				} else if (MODE_NORMAL == displayMode) {//故障码显示蓝色
					childHolder.statusText.setTextColor(context.getResources().getColor(R.color.text_blue));
					childHolder.codeText.setTextColor(context.getResources().getColor(R.color.text_blue));
				}
			}
			
			// Both branches set the background, so a recycled row never keeps the highlight of the
			// code it showed before.
			if (selectedGroup == groupPosition && selectedChild == childPosition) {
				convertView.setActivated(true);
				if (!GDApplication.isBrandedTheme())
					childHolder.faultLayout.setBackgroundColor(context.getResources().getColor(R.color.khaki));
				else if (!GDApplication.useDtcBackgroundDrawable())
					childHolder.faultLayout.setBackgroundColor(context.getResources().getColor(R.color.khaki_matco));
				else
					childHolder.faultLayout.setBackground(context.getResources().getDrawable(R.drawable.system_status_dtc_bg_press));
			} else {
				convertView.setActivated(false);
				if (!GDApplication.isBrandedTheme()) {
					childHolder.faultLayout.setBackgroundColor(context.getResources().getColor(mm5Theme ? R.color.grey_100 : R.color.diagnose_sub_item_background));
				} else if (!GDApplication.useDtcBackgroundDrawable())
					childHolder.faultLayout.setBackgroundColor(Color.TRANSPARENT);
				else
					childHolder.faultLayout.setBackground(context.getResources().getDrawable(R.drawable.system_status_dtc_bg));
			}
			// The position pair is read back by onClick when the condition text is tapped.
			childHolder.spinnerText.setTag(new int[]{groupPosition, childPosition});
			// Taken outside the size check above, so an empty or null list ends in the catch below
			// and skips the condition block.
			BasicFaultCodeBean faultCodeBean = currentFaultCodes.get(childPosition);
			// The condition area is shown only for condition beans that have at least one
			// condition.
			if((faultCodeBean instanceof BasicConditionFaultCodeBean) && (((BasicConditionFaultCodeBean)faultCodeBean).getArrCondition().size() > 0)){
				childHolder.conditionLayout.setVisibility(View.VISIBLE);
				showConditionText(((BasicConditionFaultCodeBean)(faultCodeBean)), childHolder.spinnerText,((BasicConditionFaultCodeBean)(faultCodeBean)).getArrCondition());
			}
			else{
				childHolder.conditionLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Applied after the try block, so in repair portal mode these visibilities override
		// everything set above.
		if(AppUtil.isRepairPortalMode(context)) {
			childHolder.searchIcon.setVisibility(View.GONE);
			childHolder.motorLibraryButton.setVisibility(View.GONE);
			childHolder.codeAssistButton.setVisibility(View.GONE);
			childHolder.repairInfoText.setVisibility(View.VISIBLE);
			childHolder.repairInfoText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					WebLinkLauncher.openUri(context, Uri.parse("https://repair-portal.example/#/login"));
				}
			});
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Checked first, so hidden children override any fault list.
		if (childrenHidden) {
			return 0;
		}
		// A null or empty fault list both give zero children.
		if (systemList.get(groupPosition).getSystemFaultCodeBean() != null && systemList.get(groupPosition).getSystemFaultCodeBean().size() > 0) {
			return systemList.get(groupPosition).getSystemFaultCodeBean().size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return systemList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Counts the current list, which may be the filtered copy set by setFilteredData.
		return systemList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// As in getChildView, needsRebind forces a fresh row so that a layout-mode change is
		// applied.
		if (convertView == null || needsRebind) {
			groupHolder = new GroupViewHolder();
			// The multi layout is used only under mm5 with compactLayout; all other cases use the
			// standard group layout.
			int itemLayout = mm5Theme ? (compactLayout ? R.layout.item_system_status_multi : R.layout.item_system_status) : R.layout.item_system_status;

			convertView = inflater.inflate(itemLayout, null);
			groupHolder.systemNameText = (TextView) convertView.findViewById(R.id.tv_systemname);
			groupHolder.adasIcon = (ImageView) convertView.findViewById(R.id.tv_adas);
			groupHolder.specialIcon = (ImageView) convertView.findViewById(R.id.tv_special);
			groupHolder.codeCountText = (TextView) convertView.findViewById(R.id.tv_codenumber);
			groupHolder.groupStatusText = (TextView) convertView.findViewById(R.id.tv_systemstatus);
			groupHolder.groupIndicator = (ImageView) convertView.findViewById(R.id.ivGroupIndicator);

			groupHolder.leftArea = (LinearLayout) convertView.findViewById(R.id.leftArea);
			groupHolder.rightArea = (LinearLayout) convertView.findViewById(R.id.rightArea);
			groupHolder.rightEnd = (LinearLayout) convertView.findViewById(R.id.rightend);
			// diagnoseButton is an adapter field, not part of the holder. It points at the button
			// of the row being bound, and the colour changes further down apply to that view.
			diagnoseButton = (TextView) convertView.findViewById(R.id.btn_diagnose);
			diagnoseButton.setTypeface(null, Typeface.BOLD_ITALIC);

			// The button-style branch restyles the enter button as an underlined, all-caps, bold
			// text button on a transparent background.
			if (AppUtil.isMm5ButtonStyle()) {
				diagnoseButton.setBackgroundColor(Color.TRANSPARENT);
				diagnoseButton.setTypeface(null, Typeface.NORMAL);


				diagnoseButton.setTextColor(AppUtil.getAttrColor(context, R.attr.diagnoseListViewTitleBackground));
				diagnoseButton.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);

				if (!GDApplication.isLiteEdition()) {
					diagnoseButton.setText(R.string.system_enter_mm5);
				}

				diagnoseButton.setAllCaps(true);
				diagnoseButton.getPaint().setFakeBoldText(true);
				diagnoseButton.getPaint().setAntiAlias(true);

				// The fixed 20sp size is applied only outside the compact layout, which keeps its
				// own size.
				if (!compactLayout) {
					diagnoseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				}
			}


			groupHolder.fittingSearchText = (TextView) convertView.findViewById(R.id.tv_fittingsearch);
			groupHolder.fittingSearchPortText = (TextView) convertView.findViewById(R.id.tv_fittingsearch_port);
			groupHolder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.cb_list_select);
			if (mm5Theme) {
				convertView.findViewById(R.id.root_item_view).setBackgroundResource(R.drawable.rectangle_grey_line_no_round);
			}

			// Applied only at inflation, so a later searchMode change affects reused rows only
			// after they are inflated again. Example outside mm5: a narrow layout gives the left
			// area weight 0.5, a medium screen 0.3, otherwise 0.25, while both right areas get
			// 0.75.
			if (searchMode && !compactLayout) {
				if (mm5Theme) {
					groupHolder.leftArea.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 7f));
					groupHolder.rightArea.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2f));
					groupHolder.rightEnd.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2f));
					groupHolder.systemNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

				} else {
					float p = 0.25f;
					if (AppUtil.isNarrowLayout(context)) p = 0.5f;
					else if (GDApplication.isMediumScreen()) p = 0.3f;
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, p);
					groupHolder.leftArea.setLayoutParams(lp);
					lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f);
					groupHolder.rightArea.setLayoutParams(lp);
					groupHolder.rightEnd.setLayoutParams(lp);
				}
			}

			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupViewHolder) convertView.getTag();
			// The button is looked up again on reuse because diagnoseButton is an adapter field
			// and not stored in the holder.
			diagnoseButton = (TextView) convertView.findViewById(R.id.btn_diagnose);
		}
		if (searchMode) {
			groupHolder.groupStatusText.setVisibility(View.GONE);
			if (!compactLayout) {
				// getDimension returns pixels, so narrow layouts and mm5 pass it with the PX unit;
				// otherwise the same number is read as sp.
				groupHolder.codeCountText.setTextSize(AppUtil.isNarrowLayout(context) || mm5Theme ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_SP, context.getResources().getDimension(R.dimen.textsize_large_M));
			}

			// The enter area is hidden when no host can enter a system. The status fragment counts
			// only while its host does not disable entering.
			if ((statusFragment == null || statusFragment.getDiagnoseHost().isEnterDisabled()) && sysListFragment == null && adasListFragment == null)
				groupHolder.rightEnd.setVisibility(View.GONE);
			else {
				groupHolder.rightEnd.setVisibility(View.VISIBLE);
				// Captured when the row is bound, so the click enters the system this row showed
				// at that time.
				final int currentNum = systemList.get(groupPosition).getCurrentNum();
				final String systemId = systemList.get(groupPosition).getSystemID();
				groupHolder.rightEnd.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (restricted) {
							ToastHelper.show(context, R.string.not_support);
							return;
						}

						// The selected system id is stored in session state before the host is
						// told to enter the system.
						if (AppUtil.shouldRecordSystemId(context)) {
							DiagnoseSessionState.currentSystemId = systemId;
						}

						// The status fragment enters by currentNum, the other two hosts by system
						// id.
						if (statusFragment != null)
							statusFragment.enterSystem(currentNum);
						else if (sysListFragment != null)
							sysListFragment.enterSystem(systemId);
						else if (adasListFragment != null)
							adasListFragment.enterSystem(systemId);

					}
				});
			}
		}

		BasicSystemStatusBean bean = systemList.get(groupPosition);
		final String systemName = bean.getSystemName();
		groupHolder.systemNameText.setText(systemName);
		// True only for top-info beans; it enables the scan-status labels in the normal branch
		// below.
		boolean isGot = false;
		if (bean instanceof BasicSysListTopSystemInfoBean) {
			isGot = true;
			groupHolder.adasIcon.setVisibility(((BasicSysListTopSystemInfoBean) bean).isADASSytem() ? View.VISIBLE : View.GONE);
		} else {
			groupHolder.adasIcon.setVisibility(View.GONE);
		}
		// Repair portal mode hides the ADAS icon even for ADAS systems.
		if (AppUtil.isRepairPortalMode(context)) {
			groupHolder.adasIcon.setVisibility(View.GONE);
		}
		groupHolder.specialIcon.setVisibility(bean.isHasSpecialFunction() ? View.VISIBLE : View.GONE);
		// The checkbox path casts the bean to the top-info type, so it expects every group to be a
		// top-info bean.
		if (checkable) {
			groupHolder.selectCheckBox.setVisibility(View.VISIBLE);
			final BasicSysListTopSystemInfoBean topBean = (BasicSysListTopSystemInfoBean) bean;
			groupHolder.selectCheckBox.setChecked(topBean.isbChoice());
			groupHolder.selectCheckBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips the choice on the bean itself, tells the list host that the selection
					// changed, then rebinds so the checkbox shows the new state.
					topBean.setbChoice(!topBean.isbChoice());
					if (sysListFragment != null) {
						sysListFragment.onSelectionChanged();
					} else if(adasListFragment != null) {
						adasListFragment.onSelectionChanged();
					}
					notifyDataSetChanged();
				}
			});
		} else {
			groupHolder.selectCheckBox.setVisibility(View.GONE);
		}
		// Goes through getChildrenCount, so childrenHidden also makes this count zero.
		int codeCount = getChildrenCount(groupPosition);
		// Example: under mm5, count 1 gives "1(DTC)  " and count 3 gives "3(DTCs)"; otherwise it
		// is just "3". Outside search mode it is then wrapped as "( 3 )".
		String codeNumberText = (codeCount + (mm5Theme ? (codeCount > 1 ? "(DTCs)" : "(DTC)  ") : ""));

		groupHolder.codeCountText.setText((this.searchMode ? "" : "( ") + codeNumberText + (this.searchMode ? "" : " )"));
		if (codeCount == 0 && this.searchMode)//搜索模式下无故障码时隐藏数量和指示图标
		{
			groupHolder.codeCountText.setVisibility(View.GONE);
			groupHolder.groupIndicator.setVisibility(View.GONE);
		} else {
			groupHolder.codeCountText.setVisibility(View.VISIBLE);
			groupHolder.groupIndicator.setVisibility(View.VISIBLE);
		}

		int color = Color.argb(255, 36, 166, 66);//正常显示绿色
		// Taken in normal mode, and in any mode when the count is zero; an abnormal-mode system
		// with no codes is therefore drawn as normal.
		if (SystemStatusCodeListAdapter.MODE_NORMAL == displayMode || codeCount == 0) {
			if (GDApplication.isColoredDiagnoseButton()) {
				color = context.getResources().getColor(R.color.textcolr_002c77);
				diagnoseButton.setBackgroundColor(context.getResources().getColor(R.color.textcolr_002c77));
				diagnoseButton.setTextColor(Color.WHITE);
			}
			groupHolder.groupStatusText.setText(R.string.tv_status_normal);
			if (isGot) {
				groupHolder.groupStatusText.setText(R.string.tv_status_normal);

				BasicSysListTopSystemInfoBean topBean = (BasicSysListTopSystemInfoBean) bean;
				int scanStatus = topBean.getScanStatus();
				// A scan in progress is checked first, so its label and colour win over any scan
				// status.
				if (topBean.isScanning()) {
					groupHolder.groupStatusText.setText(R.string.tv_status_scanning);
					color = context.getResources().getColor(R.color.yellow);
				} else if (scanStatus == BasicSysListTopSystemInfoBean.STATUS_NOT_SCAN) {
					if (AppUtil.isMm5ButtonStyle()) {
						groupHolder.groupStatusText.setText("--");
					}else {
						groupHolder.groupStatusText.setText(R.string.tv_status_no_scanning);
					}
					if (!AppUtil.isDarkTheme()) {
						color = context.getResources().getColor(R.color.gray);
					} else {
						color = context.getResources().getColor(com.iwall.cybersdk.R.color.white);
					}
				} else if (scanStatus == BasicSysListTopSystemInfoBean.STATUS_NOT_EQUIP) {
					groupHolder.groupStatusText.setText(com.launch.core.R.string.tv_status_not_equipped);
					color = AppUtil.isDarkTheme() ? context.getResources().getColor(com.iwall.cybersdk.R.color.white) : context.getResources().getColor(com.iwall.cybersdk.R.color.black);
					if (GDApplication.isColoredDiagnoseButton()) {
						color = AppUtil.isDarkTheme() ? context.getResources().getColor(com.iwall.cybersdk.R.color.white) : context.getResources().getColor(R.color.active_btn_disable_text);
						diagnoseButton.setBackgroundColor(context.getResources().getColor(R.color.active_btn_disable_text));
						diagnoseButton.setTextColor(Color.WHITE);
					}
				} else if (scanStatus == BasicSysListTopSystemInfoBean.STATUS_SCANNED_NO_CHECK_DTC) {
					groupHolder.groupStatusText.setText(R.string.tv_status_scanned);

					if (!AppUtil.isDarkTheme()) {
						color = context.getResources().getColor(com.iwall.cybersdk.R.color.black);
					} else {
						color = context.getResources().getColor(com.iwall.cybersdk.R.color.white);
					}
				} else if (scanStatus == BasicSysListTopSystemInfoBean.STATUS_FINISH_ABNORMAL) {
					groupHolder.groupStatusText.setText(context.getResources().getString(R.string.tv_status_abnormal));
					color = context.getResources().getColor(R.color.red);
				}
			}

			//group标题文字颜色
			if (!mm5Theme) {
				groupHolder.systemNameText.setTextColor(color);
				groupHolder.groupStatusText.setTextColor(color);
			}
			groupHolder.codeCountText.setTextColor(color);
			// In this branch the count is always hidden and the status text shown, overriding the
			// visibility set earlier from searchMode.
			groupHolder.codeCountText.setVisibility(View.GONE);
			groupHolder.groupStatusText.setVisibility(View.VISIBLE);

			groupHolder.groupStatusText.setPadding(5, 0, 0, 0);
		} else if (MODE_ABNORMAL == displayMode && codeCount != 0) {
			// 故障显示为红色
			if (!mm5Theme) {
				// The red colour is applied only when the system actually has codes, since a zero
				// count took the branch above.
				groupHolder.systemNameText.setTextColor(context.getResources().getColor(R.color.red));
				groupHolder.groupStatusText.setTextColor(context.getResources().getColor(R.color.red));
			}
			groupHolder.codeCountText.setTextColor(context.getResources().getColor(R.color.red));
			groupHolder.groupStatusText.setText(context.getResources().getString(R.string.tv_status_abnormal));

			if (GDApplication.isColoredDiagnoseButton()) {
				diagnoseButton.setBackgroundColor(context.getResources().getColor(R.color.red));
				diagnoseButton.setTextColor(Color.WHITE);
			}
		}

		// With no children the indicator is made invisible rather than gone, so it keeps its space
		// in the row.
		int childrenCount = getChildrenCount(groupPosition);
		if (childrenCount < 1) {
			groupHolder.groupIndicator.setVisibility(View.INVISIBLE);
		} else {
			if (isExpanded) {
				if (AppUtil.isDarkTheme()) {
					groupHolder.groupIndicator.setImageResource(R.drawable.arrow_up_white);
				} else {
					groupHolder.groupIndicator.setImageResource(mm5Theme ? AppUtil.getAttrResourceId(context, R.attr.mm5_add_icon_subtract) : R.drawable.arrow_top);
				}
			} else {
				if (AppUtil.isDarkTheme()) {
					groupHolder.groupIndicator.setImageResource(R.drawable.arrow_down_white);
				} else {
					groupHolder.groupIndicator.setImageResource(mm5Theme ? AppUtil.getAttrResourceId(context, R.attr.mm5_add_icon_add) : R.drawable.arrow_bottom);
				}
			}
		}
		// Both areas of the selected group are marked activated so their state drawables can show
		// it.
		groupHolder.leftArea.setActivated(selectedGroup == groupPosition);
		groupHolder.rightArea.setActivated(selectedGroup == groupPosition);


		//记录已展开的系统
		if (isExpanded && SystemStatusCodeListAdapter.MODE_ABNORMAL == displayMode) {
			// Tracks expanded groups only for the status fragment in abnormal mode. Removal goes
			// by the index found with indexOf because remove with an int argument removes by
			// index, not by value.
			if (statusFragment != null) {
				statusFragment.expandedGroups.add(groupPosition);
			}

		} else {
			if (SystemStatusCodeListAdapter.MODE_ABNORMAL == displayMode) {
				if (statusFragment != null) {
					int index = statusFragment.expandedGroups.indexOf(groupPosition);
					if (index != -1) {
						statusFragment.expandedGroups.remove(index);
					}
				}
			}
		}

		// The fitting-search text needs the feature enabled, a non-portrait screen and abnormal
		// mode.
		boolean beimaiVisible = BeimaiManager.isEnabled(context) && !AppUtil.isPortrait(context)
				&& displayMode == MODE_ABNORMAL;

		if (!compactLayout) {
			// Splits the row about two to one between system name and fitting-search text; compact
			// layouts keep their own sizes.
			groupHolder.systemNameText.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 66.99999f));
			groupHolder.fittingSearchText.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 33f));
		}
		groupHolder.fittingSearchText.setVisibility(beimaiVisible && !AppUtil.isPortrait(context) ? View.VISIBLE : View.GONE);
		groupHolder.fittingSearchPortText.setVisibility(beimaiVisible && AppUtil.isPortrait(context) ? View.VISIBLE : View.GONE);
		if(beimaiVisible) {
			final String productName = bean.getSystemName();
			// The saved amount is looked up by the system name.
			double price = BeimaiPriceHelper.getInstance(context).getSavedAmount(productName);
			final TextView textView = AppUtil.isPortrait(context) ? groupHolder.fittingSearchPortText : groupHolder.fittingSearchText;
			StringBuilder sb = new StringBuilder();
			sb.append("<font color='#0f75e8'><u>")
					.append(context.getString(R.string.beimai_save_money_block_value))
					.append("</u></font>");
			// The price line is added only when prices are visible and the amount is positive.
			// Both ASCII and full-width commas are removed from the formatted text, so "1,234"
			// becomes "1234".
			if (BeimaiManager.isPriceVisible() && price > 0) {
				sb.append("<br>")
						.append("<font color='#d22630'><small>")
						.append("(").append(context.getString(R.string.beimai_save_money_common, price).replace(",", "").replace("，", ""))
						.append(")")
						.append("</small></font>");
			}
			textView.setText(Html.fromHtml(sb.toString()));
			textView.setActivated(selectedGroup == groupPosition);
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks within 2000 ms of a previous click are ignored.
					if(AppUtil.isFastDoubleClick(2000)) {
						return;
					}
					if (restricted) {
						ToastHelper.show(context, R.string.not_support);
						return;
					}
					if (activity != null) {
						String userId = BeimaiPriceHelper.getInstance(activity).getUserId();
						BeimaiManager.setUserId(context,userId);
						// The report is opened only after the permission check passes; the user id
						// is stored first either way.
						if (!ActivityPermissionUtil.checkPermission(activity, 3)) {
							return;
						}
						BeimaiReportUtil.open(BeimaiManager.getChannel(), BeimaiReportUtil.buildRequest(activity, BeimaiManager.getChannel(), userId, productName));
					}
				}
			});
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Group and child ids are their positions, as returned by getGroupId and getChildId.
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	/**
	 * Copies the selection into the shared array; callers that keep it will see later changes.
	 */
	public int[] getSelectedPosition() {
		selectedPosition[0] = selectedGroup;
		selectedPosition[1] = selectedChild;
		return selectedPosition;
	}

	/**
	 * A single condition is shown as plain text with no arrow and no click handler. With more than
	 * one, an arrow is added and this adapter handles the click, and the text shows the condition
	 * at getCurrConditionSn.
	 */
	public final void showConditionText(final BasicConditionFaultCodeBean basicFaultCodeBean, final TextView textView, ArrayList<String> arrCondition) {
		if (arrCondition.size() == 1) {
			textView.setCompoundDrawables(null, null, null, null);
			textView.setOnClickListener(null);
			textView.setText(basicFaultCodeBean.getArrCondition().get(0));
		} else {
			Drawable drawable = context.getResources().getDrawable(com.launch.core.R.drawable.matco_arrow_down);
			// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
			// set from its minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
			textView.setOnClickListener(this);
			textView.setText(basicFaultCodeBean.getArrCondition().get(basicFaultCodeBean.getCurrConditionSn()));
		}
	}
	
	/**
	 * Records the selection and notifies the host but does not rebind; setSelectedItem is the
	 * variant that refreshes the rows.
	 */
	public final void selectPosition(int group, int child) {
		selectedGroup = group;
		selectedChild = child;
		if (statusFragment != null) 
			statusFragment.onFaultCodeSelected(group, child);
		else if (sysListFragment != null) {
			sysListFragment.onFaultCodeSelected(systemList.get(group).getSystemID(), child);
		} else if(adasListFragment != null){
			adasListFragment.onFaultCodeSelected(systemList.get(group).getSystemID(), child);
		}
	}
	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	/**
	 * Views of one fault-code row, stored as the row's tag so a recycled row skips the
	 * findViewById calls.
	 */
	public class ChildViewHolder {
		public RelativeLayout motorLibraryButton;
		public LinearLayout faultLayout;
		public LinearLayout conditionLayout;
		public TextView maximusFixButton;
		public TextView predictaFixButton;
		public ImageView searchIcon;
		public TextView spinnerText;
		public TextView statusText;
		public TextView codeText;
		public ImageView repairIcon;
		public TextView codeAssistButton;
		public TextView repairInfoText;

	}

	/**
	 * Views of one system row, stored as the row's tag in the same way.
	 */
	public class GroupViewHolder {
		public TextView systemNameText;
		public ImageView adasIcon;
		public ImageView specialIcon;
		public TextView codeCountText;
		public ImageView groupIndicator;
		public TextView groupStatusText;
		public CheckBox selectCheckBox;
		public TextView fittingSearchText;
		public TextView fittingSearchPortText;
		public LinearLayout leftArea;
		public LinearLayout rightArea;
		public LinearLayout rightEnd;
	}

	/**
	 * Unlike selectPosition, this does not notify any host fragment but rebinds so the highlight
	 * moves.
	 */
	public void setSelectedItem(int groupPosition, int childPosition) {
		selectedGroup = groupPosition;
		selectedChild = childPosition;
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Only the condition text is handled; its tag is the group and child pair set in
		// getChildView.
		if (v.getId() == R.id.tv_spinner_list)
        {
			int[] position = (int[]) v.getTag();
			TextView textView = (TextView) v;
			List<BasicFaultCodeBean> basicFaultCodeBeanList=systemList.get(position[0]).getSystemFaultCodeBean();
			BasicConditionFaultCodeBean basicFaultCodeBean = (BasicConditionFaultCodeBean) basicFaultCodeBeanList.get(position[1]);
			showConditionPopup(textView,basicFaultCodeBean);
        }

	}

	/**
	 * 更新 Adapter 布局模式
	 * @param screenWidthDp 宽度，用于判断是否切换为紧凑模式
	 */
	public void updateLayoutMode(boolean isPad, int screenWidthDp) {
		// needsRebind makes every row inflate again with the new layout. Example: a width of 66
		// gives compactLayout true, and 67 gives false.
		this.needsRebind = true;
		this.isPad = isPad;
		this.screenWidthDp = screenWidthDp;
		this.compactLayout = screenWidthDp < 67;
		notifyDataSetChanged();
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	/**
	 * Rebinds so the repair icons match the new titles; a null list hides them all.
	 */
	public void setCodeAssistTitles(List<String> titles) {
		codeAssistTitles = titles;
		notifyDataSetChanged();
	}

	public void setAdasListFragment(AdasSysListTopViewFragment adasListFragment) {
		this.adasListFragment = adasListFragment;
	}
	public void setSysListFragment(SysListTopViewFragment sysListFragment) {
		this.sysListFragment = sysListFragment;
	}
	public void setStatusFragment(SystemStatusCodeFragment statusFragment) {
		this.statusFragment = statusFragment;
	}
	public void setFaultTextMap(SerializableMap faultTextMap) {
		this.faultTextMap = faultTextMap;
	}

	public void setSearchMode(boolean searchMode) {
		this.searchMode = searchMode;
	}
	/**
	 * The popup is as wide as the tapped text. Choosing an item stores the condition index,
	 * updates the text, copies the matching DTC value when one exists at that index, then rebinds
	 * the list.
	 */
	public final void showConditionPopup(final TextView textView, final BasicConditionFaultCodeBean basicFaultCodeBean) {
		conditionPopup = new ConditionPopupWindow(context);
		conditionPopup.setPopupWidth(textView.getWidth());
		conditionPopup.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				basicFaultCodeBean.setCurrConditionSn(position);
				textView.setText(basicFaultCodeBean.getArrCondition().get(position));
				// The copy is skipped when the DTC list is null or shorter than the chosen index.
				if(basicFaultCodeBean.getArrDTC()!=null&&basicFaultCodeBean.getArrDTC().size()>position) {
					basicFaultCodeBean.CopyDTCValue(basicFaultCodeBean.getArrDTC().get(position));
				}
				notifyDataSetChanged();
			}
		});
		conditionPopup.showConditions(textView, basicFaultCodeBean.getArrCondition(), 0);
	}
	/**
	 * Filters by state but leaves displayMode as it is; the two can differ if callers pass another
	 * state.
	 */
	public void setFilteredData(ArrayList<BasicSystemStatusBean> systemList, int state) {
		this.systemList = filterSystemList(systemList, state);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list without filtering and rebinds.
	 */
	public void setSystemList(List<BasicSystemStatusBean> systemList) {
		this.systemList = systemList;
		notifyDataSetChanged();
	}
}

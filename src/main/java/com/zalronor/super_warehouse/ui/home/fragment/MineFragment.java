package com.zalronor.super_warehouse.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.obterel.compiler.base.BaseFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.YCRedDotView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.MyFollowActivity;
import com.zalronor.super_warehouse.ui.home.model.FollowListModel;
import com.zalronor.super_warehouse.ui.im.activity.ChatMsgActivity;
import com.zalronor.super_warehouse.ui.mine.activity.FansActivtity;
import com.zalronor.super_warehouse.ui.mine.activity.SettingActivity;
import com.zalronor.super_warehouse.ui.seller.activity.ShopSettingActivity;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.zalronor.super_warehouse.ui.mine.model.FansListModel;
import com.zalronor.super_warehouse.ui.mine.model.MineModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;
import com.zalronor.super_warehouse.utils.login.LoginHelper;
import com.zalronor.super_warehouse.widget.NoAnimationViewPager;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * des:我的（首页第5个tab）：头像、昵称、会员、余额、超级币，关注/粉丝/金币数，买家/卖家两页
 */
public class MineFragment extends BaseFragment {

    SlidingTabLayout stbMine;
    NoAnimationViewPager vpMine;
    CircleImageView civHead;
    TextView tvName;
    ImageView ivVipTag;
    TextView tvVipNum;
    TextView tvBalance;
    TextView tvSuperCoin;
    TextView tvFollowNum;
    TextView tvFansNum;
    TextView tvCoinNum;
    LinearLayout flRight;
    ImageView ivMsg;

    private BuyerFragment buyerFragment;
    private SellerFragment sellerFragment;
    private YCRedDotView msgDot;
    /**
     * 进入设置页时带上的资料
     */
    private MineModel.DataBean.InfoBean mineInfo;
    private int fansNum;
    private int exclusiveFansNum;

    /**
     * 资料有变（如店铺设置保存后）时刷新
     */
    private BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUserInfo();
        }
    };

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        enableLazyLoad();
    }

    @Override
    public void initData() {
        super.initData();
        buyerFragment = BuyerFragment.newInstance();
        sellerFragment = SellerFragment.newInstance();
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? buyerFragment : sellerFragment;
            }
        };
        List<String> titles = new ArrayList<>();
        titles.add("我是买家");
        titles.add("我是卖家");
        adapter.setData(titles);
        vpMine.setAdapter(adapter);
        stbMine.setViewPager(vpMine);

        msgDot = new YCRedDotView(getContext());
        msgDot.setTargetView(ivMsg);

        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.MINE_REFRESH, refreshReceiver);
        refreshUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 每次切到该页都刷新一次资料
        if (isVisibleToUser && isDataInitialized) {
            refreshUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(getContext(), refreshReceiver);
    }

    /**
     * 先显示本地资料，再用token重新登录取最新资料（保存后再显示），并请求关注、粉丝数
     */
    private void refreshUserInfo() {
        if (LitePal.findFirst(UserInfoModel.class) == null) {
            return;
        }
        showUserInfo();
        refreshUnreadCount();
        new LoginHelper().start(new LoginHelper.LoginStateListener() {
            @Override
            public void onNoUser() {
            }

            @Override
            public void onLoginSuccess() {
                if (isAdded()) {
                    showUserInfo();
                }
            }

            @Override
            public void onLoginFailed() {
            }
        });
        loadMineInfo();
        loadFollowNum();
        loadFansNum();
    }

    private void loadMineInfo() {
        MineModel.sendMineRequest(TAG, LitePal.findFirst(UserInfoModel.class).getToken(), new CustomerJsonCallBack_v1<MineModel>() {
            @Override
            public void onRequestError(MineModel returnData, String msg) {
            }

            @Override
            public void onRequestSuccess(MineModel returnData) {
                if (returnData.getData() != null) {
                    mineInfo = returnData.getData().getInfo();
                    showUserInfo();
                }
            }
        });
    }

    private void showUserInfo() {
        UserInfoModel userInfo = LitePal.findFirst(UserInfoModel.class);
        if (userInfo == null || tvName == null) {
            return;
        }
        ImageLoader.loadImage(userInfo.getHeadimg(), civHead, R.drawable.ic_mine_head_default, R.drawable.ic_mine_head_default);
        tvName.setText(StringUtils2.nullToEmpty(userInfo.getNickname()));
        ivVipTag.setVisibility(userInfo.getPartner() ? View.VISIBLE : View.GONE);
        tvVipNum.setText("ID:" + StringUtils2.nullToEmpty(userInfo.getUserId01()));
        tvBalance.setText(StringUtils2.isEmpty(userInfo.getUsableBalance()) ? "0.00" : userInfo.getUsableBalance());
        tvSuperCoin.setText(String.valueOf(userInfo.getCoinNum()));
        tvCoinNum.setText(String.valueOf(userInfo.getCoinNum()));

        buyerFragment.setBadgeCounts(userInfo.getNoPayNum01(), userInfo.getSendNum01(), userInfo.getReceiveNum01(), 0, userInfo.getServiceNum01());
        sellerFragment.setBadgeCounts(userInfo.getNoPayNum02(), userInfo.getSendNum02(), userInfo.getReceiveNum02(), 0, userInfo.getServiceNum02());
        // 入驻状态以服务器的为准（00A 已入驻、00B 审核中…），未取到前供应商（类型 "2"）视为已入驻
        boolean supplier = "2".equals(userInfo.getType());
        String state = mineInfo != null ? StringUtils2.nullToEmpty(mineInfo.getSupplierStatus()) : (supplier ? "00A" : "");
        sellerFragment.updateSettlement(supplier, state);
    }

    /**
     * 关注的店铺数（第一页）
     */
    private void loadFollowNum() {
        FollowListModel.sendFollowListRequest(TAG, "1", "", new CustomerJsonCallBack_v1<FollowListModel>() {
            @Override
            public void onRequestError(FollowListModel returnData, String msg) {
            }

            @Override
            public void onRequestSuccess(FollowListModel returnData) {
                if (tvFollowNum != null && returnData.getData() != null) {
                    tvFollowNum.setText(String.valueOf(returnData.getData().size()));
                }
            }
        });
    }

    /**
     * 粉丝数与专属粉丝数（进入粉丝页时带上）
     */
    private void loadFansNum() {
        UserInfoModel userInfo = LitePal.findFirst(UserInfoModel.class);
        FansListModel.sendFansListRequest(TAG, "1", userInfo.getSupplierId(), "0", new CustomerJsonCallBack_v1<FansListModel>() {
            @Override
            public void onRequestError(FansListModel returnData, String msg) {
            }

            @Override
            public void onRequestSuccess(FansListModel returnData) {
                if (returnData.getData() != null) {
                    fansNum = toInt(returnData.getData().getFansNum());
                    if (tvFansNum != null) {
                        tvFansNum.setText(String.valueOf(fansNum));
                    }
                }
            }
        });
        FansListModel.sendExclusiveFansListRequest(TAG, "1", "0", "", new CustomerJsonCallBack_v1<FansListModel>() {
            @Override
            public void onRequestError(FansListModel returnData, String msg) {
            }

            @Override
            public void onRequestSuccess(FansListModel returnData) {
                if (returnData.getData() != null) {
                    exclusiveFansNum = toInt(returnData.getData().getFansNum());
                }
            }
        });
    }

    private int toInt(String num) {
        return StringUtils2.isEmpty(num) ? 0 : Integer.parseInt(num);
    }

    /**
     * 未读消息数显示在消息图标上（有新消息时由 MainActivity 调用）
     */
    public void refreshUnreadCount() {
        if (msgDot == null || !AppConstants.IM_ENABLED) {
            return;
        }
        final int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msgDot.setBadgeCount(count);
                }
            });
        }
    }

    public void onViewClicked(View view) {
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_right:
                ChatMsgActivity.start(getContext());
                break;
            case R.id.fl_setting:
                if (mineInfo != null) {
                    // 有店铺的商家进入店铺设置，其他用户进入设置
                    if (UserTypeChecker.getInstance().hasValidShop()) {
                        ShopSettingActivity.start(getContext(), mineInfo);
                    } else {
                        SettingActivity.start(getContext(), mineInfo);
                    }
                }
                break;
            case R.id.ll_follow:
                MyFollowActivity.start(getContext());
                break;
            case R.id.ll_fans:
                FansActivtity.start(getContext(), fansNum, exclusiveFansNum);
                break;
        }
    }
}

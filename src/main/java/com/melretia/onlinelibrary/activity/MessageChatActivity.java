/*
 * Runs a customer-service chat screen: it polls a chat-list endpoint, turns each server record
 * into a typed row entity and shows the rows in a RecyclerView through a BaseBinderAdapter with
 * one binder per entity class. A single main-looper Handler drives the screen: each
 * DO_TIMING_REFRESH_LIST tick either reloads page 1 or, while the user reads older rows, only asks
 * for the unread count, then re-arms itself for 10 seconds later and schedules a DO_CHECK_RESULT
 * check that can stop the loop. Typed text, binder callbacks and finished media uploads all post
 * through sendData, whose answer re-arms the refresh. refreshState, page and isLoadMore are shared
 * by the scroll listener, the handler and the network callbacks. Picked photos or a video are
 * shown locally at once through DO_DEAL_PHOTO, uploaded, and the returned URLs are then sent as a
 * chat message.
 */
package com.melretia.onlinelibrary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.daldero.library.net.entity.base.ApiEncryptPageResponse;
import com.melretia.onlinelibrary.Entities.ArtificialEntity;
import com.melretia.onlinelibrary.Entities.AutoAnswerEntity;
import com.melretia.onlinelibrary.Entities.ChatEntity;
import com.melretia.onlinelibrary.Entities.CommonAnswerEntity;
import com.melretia.onlinelibrary.Entities.DefaultChatEntity;
import com.melretia.onlinelibrary.Entities.MsgEntity;
import com.melretia.onlinelibrary.Entities.RobotUnknowAnswerEntity;
import com.melretia.onlinelibrary.Entities.SearchAnswerEntity;
import com.melretia.onlinelibrary.Entities.ServerAnswerEntity;
import com.melretia.onlinelibrary.Entities.ServerChatPhotoEntity;
import com.melretia.onlinelibrary.Entities.ServerChatVideoEntity;
import com.melretia.onlinelibrary.Entities.StateChatEntity;
import com.melretia.onlinelibrary.Entities.UserChatPhotoEntity;
import com.melretia.onlinelibrary.Entities.UserChatVideoEntity;
import com.melretia.onlinelibrary.Entities.UserRequestEntity;
import com.melretia.onlinelibrary.Entities.VideoFileEntity;
import com.melretia.onlinelibrary.R;
import com.melretia.onlinelibrary.Utils.LogUtils;
import com.melretia.onlinelibrary.Utils.PageUtil;
import com.melretia.onlinelibrary.Utils.SoftKeyBoardUtils;
import com.melretia.onlinelibrary.Utils.StringUtils;
import com.melretia.onlinelibrary.Utils.ToastMyUtils;
import com.melretia.onlinelibrary.Utils.ToastUtils;
import com.melretia.onlinelibrary.binders.AutoItemBinder;
import com.melretia.onlinelibrary.binders.CommonItemBinder;
import com.melretia.onlinelibrary.binders.DefaultItemBinder;
import com.melretia.onlinelibrary.binders.RobotItemBinder;
import com.melretia.onlinelibrary.binders.SearchItemBinder;
import com.melretia.onlinelibrary.binders.ServerItemBinder;
import com.melretia.onlinelibrary.binders.ServerPhotoItemBinder;
import com.melretia.onlinelibrary.binders.ServerVideoItemBinder;
import com.melretia.onlinelibrary.binders.StateItemBinder;
import com.melretia.onlinelibrary.binders.UserItemBinder;
import com.melretia.onlinelibrary.binders.UserPhotoItemBinder;
import com.melretia.onlinelibrary.binders.UserVideoItemBinder;
import com.melretia.onlinelibrary.chatmanager.Chatcontants;
import com.melretia.onlinelibrary.dialog.SelectDialog;
import com.melretia.onlinelibrary.glide.GlideEngine;
import com.melretia.onlinelibrary.view.TitleBarChatView;
import cn.solvevo.translate.ui.activity.BrowserActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.jetbrains.annotations.NotNull;

import paging.PageInfo;
import parser.PageResponseParser;
import parser.ResponseParser;
import rxhttp.wrapper.param.RxHttp;

import com.rxjava.rxlife.RxLife;

/**
 * Implements TitleBarClickListener itself, but initView registers a separate anonymous listener on
 * the title bar, whose left click goes through onBack.
 */
public class MessageChatActivity extends BaseActivity implements TitleBarChatView.TitleBarClickListener, View.OnClickListener {

    private TitleBarChatView titleBarChatView;
    private ImageView iv_select;
    private RecyclerView chatList;
    private TextView btnSend, moreMsg;
    private EditText etContent;
    private SelectDialog selectDialog;

    /**
     * Avatar URL from the intent, stamped on every user-side row, whether built from server
     * records or echoed locally; it stays null when the extra is empty.
     */
    private String userAvartar;

    /**
     * Read from the intent in initView; it is handed to DefaultItemBinder and opened in
     * BrowserActivity when that binder's callback fires.
     */
    private String wechatServer;

    /**
     * History page last requested. Page 1 replaces the whole list, higher pages are prepended. A
     * pull to the top increments it, a failed older page decrements it, and sends, resets and
     * onResume set it back to 1.
     */
    public int page = 1;
    /**
     * Set from PageUtil.isMore after each getChats answer. It is false until the first answer
     * arrives, so a pull to the top before then only shows the toast.
     */
    public boolean isLoadMore = false;

    /**
     * What codes for the handler: the polling tick, the local echo of picked media (arg1 0 for
     * photos, 1 for video), and the check of the artificial-service state.
     */
    private final int DO_TIMING_REFRESH_LIST = 0;
    private final int DO_DEAL_PHOTO = 1;
    private final int DO_CHECK_RESULT = 2;


    /**
     * One adapter for every row type; the binder is picked by the runtime class of each item, so
     * the list holds plain Objects.
     */
    private BaseBinderAdapter binderAdapter = new BaseBinderAdapter();

    /**
     * Polling mode read by the handler: 0 and 1 make a tick reload page 1, 2 makes a tick only
     * fetch the unread count. The scroll listener sets 1 or 2, sendData and checkState reset it to
     * 0.
     */
    private int refreshState = 0;

    /**
     * Last dy seen by onScrolled; a positive value means the last movement went toward the end of
     * the list.
     */
    private int scrollStateY = 0;

    /**
     * Starts the chat with no feedback text, so initData begins polling on its own.
     */
    public static void actionStart(Activity activity, String userAvartar, String wechatServer) {
        Intent intent = new Intent(activity, MessageChatActivity.class);
        intent.putExtra("user_avatar_url", userAvartar);
        intent.putExtra("user_wx_server", wechatServer);
        activity.startActivity(intent);
    }

    /**
     * Starts the chat with a feedback text. initData posts it instead of scheduling a tick, and
     * either outcome of that post schedules the first refresh.
     */
    public static void actionStartFeedBack(Activity activity, String feedContent, String userAvartar, String wechatServer) {
        Intent intent = new Intent(activity, MessageChatActivity.class);
        intent.putExtra("message_feedback_content", feedContent);
        intent.putExtra("user_avatar_url", userAvartar);
        intent.putExtra("user_wx_server", wechatServer);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_chat;
    }

    @Override
    public void initData() {
        // Both extras may be absent; only a non-empty avatar replaces the field.
        String feedBack = getIntent().getStringExtra("message_feedback_content");
        String userAvatar = getIntent().getStringExtra("user_avatar_url");
        if (!TextUtils.isEmpty(userAvatar)) {
            userAvartar = userAvatar;
        }
        // Without feedback the first tick runs after 100 ms. Every place that arms a tick first
        // removes any pending one, so only one tick chain exists at a time.
        if (TextUtils.isEmpty(feedBack)) {
            page = 1;
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
        } else {
            // No tick is armed on this path; sendData's success or failure consumer arms it at 100
            // ms.
            sendData(Chatcontants.SEND_CHAT_FEEDBACK, feedBack);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // wechatServer must be read before the binders below are built, because DefaultItemBinder
        // receives the value at construction.
        wechatServer = getIntent().getStringExtra("user_wx_server");
        titleBarChatView = findViewById(R.id.title_bar);
        iv_select = findViewById(R.id.iv_select);
        chatList = findViewById(R.id.rlv_chat_list);
        btnSend = findViewById(R.id.btn_send);
        etContent = findViewById(R.id.et_content);
        moreMsg = findViewById(R.id.tv_new_msg);

        iv_select.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        moreMsg.setOnClickListener(this);

        // Only the left click is handled; it closes the keyboard and finishes. The right click
        // does nothing.
        titleBarChatView.setTitleBarClickListener(new TitleBarChatView.TitleBarClickListener() {
            @Override
            public void leftClick() {
                onBack();
            }

            @Override
            public void rightClick() {

            }
        });

        // Each entity class needs a binder and a Differ here; the Differ lets setDiffNewData
        // compare old and new rows. A new row type also needs a branch in dealChats and
        // dealHistoryChats, or its records are dropped.
        binderAdapter.addItemBinder(StateChatEntity.class, new StateItemBinder(), new StateItemBinder.Differ());
        binderAdapter.addItemBinder(DefaultChatEntity.class, new DefaultItemBinder(wechatServer, new DefaultItemBinder.ZingCallback() {
            @Override
            public void onZing() {
                // Opens the value read from the intent extra in BrowserActivity.
                BrowserActivity.BrowserStarter.start(MessageChatActivity.this, wechatServer);
            }
        }), new DefaultItemBinder.Differ());
        binderAdapter.addItemBinder(CommonAnswerEntity.class, new CommonItemBinder(new CommonItemBinder.TvItemClick() {
            @Override
            public void onTvClick(String content) {
                // A tap on a common-answer entry sends that entry's text back with type
                // SEND_CHAT_AUTO_ANSWER, and the answer comes in on the next page-1 reload.
                sendData(Chatcontants.SEND_CHAT_AUTO_ANSWER, content);
            }
        }), new CommonItemBinder.Differ());
        binderAdapter.addItemBinder(SearchAnswerEntity.class, new SearchItemBinder(new SearchItemBinder.TvItemClick() {
            @Override
            public void onTvClick(String content) {
                sendData(Chatcontants.SEND_CHAT_AUTO_ANSWER, content);
            }

            @Override
            public void onServer() {
                // Sends the fixed entry text as SEND_CHAT_ENTER. Unlike the other two service
                // callbacks, it does not push the tick to 5 seconds; sendData's answer arms it at
                // 100 ms.
                sendData(Chatcontants.SEND_CHAT_ENTER, "人工服务");

            }
        }), new SearchItemBinder.Differ());
        binderAdapter.addItemBinder(AutoAnswerEntity.class, new AutoItemBinder(autoCallback), new AutoItemBinder.Differ());
        binderAdapter.addItemBinder(UserRequestEntity.class, new UserItemBinder(), new UserItemBinder.Differ());
        binderAdapter.addItemBinder(RobotUnknowAnswerEntity.class, new RobotItemBinder(humenServer), new RobotItemBinder.Differ());
        // The photo and video binders get the activity as their context.
        binderAdapter.addItemBinder(UserChatPhotoEntity.class, new UserPhotoItemBinder(this), new UserPhotoItemBinder.Differ());
        binderAdapter.addItemBinder(ServerChatPhotoEntity.class, new ServerPhotoItemBinder(this), new ServerPhotoItemBinder.Differ());
        binderAdapter.addItemBinder(UserChatVideoEntity.class, new UserVideoItemBinder(this), new UserVideoItemBinder.Differ());
        binderAdapter.addItemBinder(ServerChatVideoEntity.class, new ServerVideoItemBinder(this), new ServerVideoItemBinder.Differ());
        binderAdapter.addItemBinder(ServerAnswerEntity.class, new ServerItemBinder(), new ServerItemBinder.Differ());
        // The same layoutManager instance is read by the scroll listener to find the last visible
        // position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(binderAdapter);
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept so onScrollStateChanged can tell which way the list last moved.
                scrollStateY = dy;
                // Moving toward older rows hides the keyboard.
                if (dy < 0) {
                    SoftKeyBoardUtils.closeKeybord(etContent, mActivity);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.i("current change newState:" + newState);
                // lastPosition and totalSize drive the three-way choice below; the first matching
                // branch wins.
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int totalSize = layoutManager.getItemCount();

                LogUtils.i("current check:" + (totalSize - lastPosition == 1) + "\t" + (newState == 0) + " \t" + (scrollStateY > 0));
                // Top reached and scrolling idle (newState 0): switch to count-only polling and
                // load the next older page, or toast when none is known. Example: page 1 with
                // isLoadMore true becomes page 2, and getChats(2) prepends those rows.
                if (!chatList.canScrollVertically(-1) && newState == 0) {
                    refreshState = 2;
                    if (isLoadMore) {
                        page++;
                        getChats(page);
                    } else {
                        ToastMyUtils.showShortToast(MessageChatActivity.this, "没有更多记录");
                    }
                } else if (lastPosition < totalSize && (totalSize - lastPosition) > 6) {
                    //需要查询服务端消息
                    LogUtils.i("current to getmessage");
                    // More than 6 rows lie below the last visible one; for example, with 40 items
                    // and last visible index 30 the gap is 10. Ticks then only fetch the unread
                    // count, so prepended history stays in place.
                    refreshState = 2;
                } else if ((totalSize - lastPosition == 1) && newState == 0 && scrollStateY > 0 && moreMsg.getVisibility() == View.VISIBLE) {
                    // Scrolling down onto the last row while the new-message label shows. For
                    // example, with 40 items and last visible index 39 the gap is 1. The label is
                    // hidden and page 1 reloads after 100 ms.
                    LogUtils.i("current to refresh now" + (totalSize - lastPosition));
                    refreshState = 1;
                    if (moreMsg.getVisibility() == View.VISIBLE) {
                        LogUtils.i("current msg gone");
                        moreMsg.setVisibility(View.GONE);
                    }
                    handler.removeMessages(DO_TIMING_REFRESH_LIST);
                    handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
                } else {
                    LogUtils.i("current to refresh");
                    // Any other position goes back to mode 1 without fetching now; the next tick
                    // reloads page 1.
                    refreshState = 1;
                }
            }
        });

        // When the keyboard opens, the list scrolls to its end so the newest row stays visible
        // above the keyboard.
        SoftKeyBoardUtils.setListener(this, new SoftKeyBoardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtils.i("current keyBoardShow");
                listScrollBottom();
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtils.i("current keyBoardHide");
            }
        });
    }

    /**
     * Sends the fixed entry text, then pushes the tick to 5 seconds. That tick stands only until
     * the post answers, because both of sendData's consumers replace it with one at 100 ms.
     */
    private RobotItemBinder.HumenServer humenServer = new RobotItemBinder.HumenServer() {
        @Override
        public void openHumenserver() {
            //发送人工服务
            sendData(Chatcontants.SEND_CHAT_ENTER, "人工服务");
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 5000);
        }
    };

    /**
     * Callbacks from auto-answer rows: one asks for a person, the other marks the answer as
     * resolved.
     */
    private AutoItemBinder.AutoCallback autoCallback = new AutoItemBinder.AutoCallback() {
        @Override
        public void humenServer() {
            //发送人工服务
            sendData(Chatcontants.SEND_CHAT_ENTER, "人工服务");
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 5000);
        }

        @Override
        public void resolved(String appProblemReplyId) {
            //发送解决
            ToastUtils.toast("感谢您的反馈！", MessageChatActivity.this);
            modifyState(3, appProblemReplyId);
        }
    };

    /**
     * All polling, media echo and state checks run on the main looper, so the upload thread
     * reaches the views only through messages and runOnUiThread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == DO_TIMING_REFRESH_LIST) {
                // Clears any duplicate tick so exactly one stays pending after this run.
                handler.removeMessages(DO_TIMING_REFRESH_LIST);
                //获取自动刷新
                if (refreshState == 1 || refreshState == 0) {
                    page = 1;
                    getChats(page);
                    LogUtils.i("current state:" + refreshState + " 1");
                } else if (refreshState == 2) {
                    LogUtils.i("current state:" + refreshState + " 2");
                    getMessageCount();
                }
                // Chain example: a tick at 0 s arms the next tick at 10 s and a state check at 2
                // s. If the check reports no artificial service, it sets mode 0 and removes the 10
                // s tick, and polling stays stopped until a send, the label or a scroll re-arms
                // it.
                handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 10000L);
                handler.sendEmptyMessageDelayed(DO_CHECK_RESULT, 2000L);
            } else if (msg.what == DO_DEAL_PHOTO) {
                // Work on a copy of the adapter data so the diffing call setDiffNewData compares the old list
                // with the new one.
                List<Object> data = new ArrayList<>(binderAdapter.getData());
                // obj is a path string from dealPicAndVideo; arg1 is 0 for photos and 1 for a
                // video.
                String contents = (String) msg.obj;
                if (msg.arg1 == 0) {
                    // 0代表图片
                    LogUtils.i("current imagePath:" + contents);
                    List<String> imgs;
                    // Several photo paths arrive joined by "&". For example, "a.jpg&b.jpg" splits
                    // into two rows with ids 0 and 1, and a single path becomes a one-item list.
                    if (contents.contains("&")) {
                        String[] imgArr = contents.split("&");
                        imgs = Arrays.asList(imgArr);
                    } else {
                        imgs = new ArrayList<>();
                        imgs.add(contents);
                    }
                    addPhotoEntity(imgs, data);
                } else {
                    //1代表视频
                    data.add(new UserChatVideoEntity(0, contents, "local", userAvartar));
                }

                // The echo rows are added after the existing rows, and the list then scrolls down
                // to show them.
                binderAdapter.setDiffNewData(data);
                listScrollBottom();
            } else if (msg.what == DO_CHECK_RESULT) {
                //检测是否仍在人工服务中
                checkState();
            }
        }
    };

    /**
     * Asks whether an artificial session is active. Any answer other than 1 resets refreshState to
     * 0 and cancels the pending tick. An error is ignored, so the tick chain goes on.
     */
    private void checkState() {
        RxHttp.postEncryptForm("api/customer/getIsArtificial")
                .toObservable(new ResponseParser<ArtificialEntity>(ArtificialEntity.class))
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<ArtificialEntity>() {
                    @Override
                    public void accept(ArtificialEntity artificialEntity) throws Throwable {
                        LogUtils.i("current send ok" + artificialEntity.getIsArtificial());
                        if (artificialEntity.getIsArtificial() != 1) {
                            refreshState = 0;
                            handler.removeMessages(DO_TIMING_REFRESH_LIST);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                    }
                });
    }


    /**
     * Ids are the indices 0 to n-1 within this batch, and the create-time slot holds "local", as
     * in the video echo.
     */
    private void addPhotoEntity(List<String> contents, List<Object> data) {
        for (int i = 0; i < contents.size(); i++) {
            String url = contents.get(i);
            data.add(new UserChatPhotoEntity(i, url, "local", userAvartar));
        }
    }

    /**
     * Posts the status type and reply id. Only type 1 reschedules the tick at 5 seconds, and a
     * failure is ignored. In this class it is called only with type 3.
     */
    private void modifyState(int type, String appProblemReplyId) {
        RxHttp.postEncryptForm("api/customer/upUserServiceStatus")
                .add("type", type)
                .add("appProblemReplyId", appProblemReplyId)
                .toObservable(new ResponseParser<String>(String.class))
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        if (type == 1) {
                            handler.removeMessages(DO_TIMING_REFRESH_LIST);
                            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 5000);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Sets refreshState to 0 before posting, so the tick armed by either outcome reloads page 1
     * and the server's copy of the sent message replaces any local echo.
     */
    private void sendData(int type, String content) {
        refreshState = 0;
        //发送内容至服务端
        RxHttp.postEncryptForm("api/customer/userSendMsg")
                .add("type", type)
                .add("content", content)
                .toObservable(new ResponseParser<String>(String.class))
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        LogUtils.i("current send ok");
                        page = 1;
                        //刷新界面
                        handler.removeMessages(DO_TIMING_REFRESH_LIST);
                        handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // The user is told, typed text goes back into the input, and polling
                        // starts as it would after a send.
                        ToastUtils.toast("发送失败，请稍后重试", MessageChatActivity.this);
                        // Restores the text only for SEND_CHAT_ENTER and only if the box is still
                        // empty, so newer typing is not overwritten. This also covers the fixed
                        // entry text sent by the service callbacks.
                        if (type == Chatcontants.SEND_CHAT_ENTER && TextUtils.isEmpty(etContent.getText())) {
                            etContent.setText(content);
                        }
                        handler.removeMessages(DO_TIMING_REFRESH_LIST);
                        handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
                    }
                });
    }

    /**
     * The count arrives as a string and is parsed to an int. The label appears only if the count
     * is above 0 and the list is still in mode 2 when the answer arrives, because the user may
     * have scrolled back meanwhile.
     */
    private void getMessageCount() {
        RxHttp.postEncryptForm("api/customer/getNoReadCount")
                .toObservable(new ResponseParser<MsgEntity>(MsgEntity.class))
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<MsgEntity>() {
                    @Override
                    public void accept(MsgEntity msgEntity) throws Throwable {
                        LogUtils.i("current msg:" + msgEntity.getMsgCount() + " state:" + refreshState);
                        if (Integer.parseInt(msgEntity.getMsgCount()) > 0 && refreshState == 2) {
                            showMegAlter();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {

                    }
                });
    }

    /**
     * Page 1 replaces the list and any other page is prepended as older history. isLoadMore then
     * decides whether the next pull to the top fetches page+1.
     */
    private void getChats(int pageIndex) {
        // The page number goes as a form field. Answers come back on the main thread through
        // RxLife.toMain.
        RxHttp.postEncryptForm("api/customer/getUserChatList")
                .add("page", pageIndex)
                .toObservable(new PageResponseParser<ChatEntity>(ChatEntity.class))
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<ApiEncryptPageResponse<ChatEntity>>() {
                    @Override
                    public void accept(ApiEncryptPageResponse<ChatEntity> chatEntityApiEncryptPageResponse) throws Throwable {
                        LogUtils.i("current chats:" + chatEntityApiEncryptPageResponse.getEncryptData().size());
                        if (pageIndex == 1) {
                            dealChats(chatEntityApiEncryptPageResponse.getEncryptData());
                        } else {
                            dealHistoryChats(chatEntityApiEncryptPageResponse.getEncryptData());
                        }
                        PageInfo pageInfo = chatEntityApiEncryptPageResponse.getPageInfo();
                        // isLoadMore is updated only after the rows are applied; only a later pull
                        // to the top reads it.
                        isLoadMore = PageUtil.isMore(pageInfo, pageIndex);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A failed older page is asked for again on the next pull.
                        if (pageIndex > 1 && page == pageIndex) {
                            // Example: a pull to page 3 fails while page is still 3, so page drops
                            // to 2 and the next pull asks for 3 again. If a send has reset page to
                            // 1 in the meantime, page stays 1.
                            page--;
                        }
                    }
                });
    }

    /**
     * Builds view entities for an older page and puts them in front of the current list. Photo and
     * video rows from any user type other than 1 are treated as server rows.
     */
    private void dealHistoryChats(List<ChatEntity> chats) {
        LogUtils.i("current page:" + page);
        List<Object> data = new ArrayList<>();
        // Text records are mapped by user type and then by record type. Server text is kept only
        // for CONTENTTYPE_SERVER_BACK, and robot text goes to one of several row classes. A record
        // whose content type, user type or type has no branch is silently dropped.
        for (ChatEntity chatEntity : chats) {
            if (chatEntity.getContentType() == Chatcontants.CONTENTTYPE_TEXT) {
                if (chatEntity.getUserType() == Chatcontants.CHAT_USER) {
                    data.add(new UserRequestEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else if (chatEntity.getUserType() == Chatcontants.CHAT_SERVER) {
                    if (chatEntity.getType() == Chatcontants.CONTENTTYPE_SERVER_BACK) {
                        data.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    }
                } else if (chatEntity.getUserType() == Chatcontants.CHAT_ROBOT) {
                    if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO) {
                        String content = chatEntity.getContent();
                        // A default entry needs at least three "&"-separated parts. "a&b&c&d"
                        // keeps a, b and c, while "a&b" drops the row.
                        String[] chatData = content.split("&");
                        if (chatData.length >= 3) {
                            data.add(new DefaultChatEntity(chatEntity.getId(), chatData[0], chatData[1], chatData[2], chatEntity.getCreateTime()));
                        }
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_QUESTION) {
                        data.add(new CommonAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_ANSWER) {
                        data.add(new AutoAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getAppProblemReplyId()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_ANSWER_RANDOM) {
                        data.add(new RobotUnknowAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_STATE_TEXT) {
                        data.add(new StateChatEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_HUMEN_ALTER) {
                        data.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_HUMEN_ALTER_BACK) {
                        data.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_ANSWER_OVERTIME) {
                        data.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_ANSWER_SEARCH) {
                        data.add(new SearchAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    }
                }
            } else if (chatEntity.getContentType() == Chatcontants.CONTENTTYPE_PHOTO) {
                // Photo and video records from any user type other than CHAT_USER become server
                // rows.
                if (chatEntity.getUserType() == Chatcontants.CHAT_USER) {
                    data.add(new UserChatPhotoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else {
                    data.add(new ServerChatPhotoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                }
            } else if (chatEntity.getContentType() == Chatcontants.CONTENTTYPE_VIDEO) {
                if (chatEntity.getUserType() == Chatcontants.CHAT_USER) {
                    data.add(new UserChatVideoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else {
                    data.add(new ServerChatVideoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                }
            }
        }
        // getChats already answers on the main thread, and runOnUiThread then runs the block at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The older page goes in front of the existing rows, in server order; the current
                // rows keep their place after it.
                List<Object> difData = new ArrayList<>(binderAdapter.getData());
                difData.addAll(0, data);
                LogUtils.i("current dif size:" + difData.size());
                binderAdapter.setDiffNewData(difData);
            }
        });
    }

    /**
     * Builds rows for page 1 and replaces the whole list with them, which drops older pages loaded
     * earlier. The mapping matches dealHistoryChats, except that photo records here are kept only
     * for CHAT_USER and CHAT_SERVER.
     */
    private void dealChats(List<ChatEntity> chatEnties) {
        LogUtils.i("current deal size:" + chatEnties.size());
        List<Object> data = new ArrayList<>();
        for (ChatEntity chatEntity : chatEnties) {
            if (chatEntity.getContentType() == Chatcontants.CONTENTTYPE_TEXT) {
                if (chatEntity.getUserType() == Chatcontants.CHAT_USER) {
                    data.add(new UserRequestEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else if (chatEntity.getUserType() == Chatcontants.CHAT_SERVER) {
                    if (chatEntity.getType() == Chatcontants.CONTENTTYPE_SERVER_BACK) {
                        data.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    }
                } else if (chatEntity.getUserType() == Chatcontants.CHAT_ROBOT) {
                    if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO) {
                        String content = chatEntity.getContent();
                        String[] chatData = content.split("&");
                        if (chatData.length >= 3) {
                            data.add(new DefaultChatEntity(chatEntity.getId(), chatData[0], chatData[1], chatData[2], chatEntity.getCreateTime()));
                        }
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_QUESTION) {
                        data.add(new CommonAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_ANSWER) {
                        data.add(new AutoAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getAppProblemReplyId()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_ANSWER_RANDOM) {
                        data.add(new RobotUnknowAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_STATE_TEXT) {
                        data.add(new StateChatEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_HUMEN_ALTER) {
                        data.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_HUMEN_ALTER_BACK) {
                        data.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_ANSWER_OVERTIME) {
                        data.add(new ServerAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                    } else if (chatEntity.getType() == Chatcontants.CONTENTTYPE_AUTO_ANSWER_SEARCH) {
                        data.add(new SearchAnswerEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime()));
                    }
                }
            } else if (chatEntity.getContentType() == Chatcontants.CONTENTTYPE_PHOTO) {
                if (chatEntity.getUserType() == Chatcontants.CHAT_USER) {
                    data.add(new UserChatPhotoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else if (chatEntity.getUserType() == Chatcontants.CHAT_SERVER) {
                    data.add(new ServerChatPhotoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                }
            } else if (chatEntity.getContentType() == Chatcontants.CONTENTTYPE_VIDEO) {
                if (chatEntity.getUserType() == Chatcontants.CHAT_USER) {
                    data.add(new UserChatVideoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), userAvartar));
                } else {
                    data.add(new ServerChatVideoEntity(chatEntity.getId(), chatEntity.getContent(), chatEntity.getCreateTime(), chatEntity.getUserType()));
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This copy is used only to test whether the adapter is empty.
                List<Object> newData = new ArrayList<>(binderAdapter.getData());
                // A non-empty list is diffed with setDiffNewData to keep the scroll position and animations.
                // An empty adapter is filled directly with setList.
                if (newData.size() > 0) {
                    binderAdapter.setDiffNewData(data);
                } else {
                    binderAdapter.setList(data);
                }
                LogUtils.i("current position:" + (binderAdapter.getData().size() - 1));
                // Scrolls to the end after every page-1 reload, including the 10-second polling
                // reloads.
                listScrollBottom();
            }
        });
    }

    /**
     * Waits 200 ms and then scrolls to the last position. The item count is read when the runnable
     * runs, not when the method is called, so rows applied in between are included.
     */
    private void listScrollBottom() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatList.scrollToPosition(binderAdapter.getItemCount() - 1);
            }
        }, 200);
    }

    /**
     * Shows the new-message label after 100 ms. Tapping it, or scrolling down onto the last row,
     * hides it again.
     */
    private void showMegAlter() {
        LogUtils.i("current msg show");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moreMsg.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * Finishes without closing the keyboard. The title bar uses the anonymous listener set in
     * initView, which goes through onBack.
     */
    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {

    }

    /**
     * The dialog is built once and reused, and its click listener is replaced on every show.
     */
    private void showSelectDialog() {
        if (selectDialog == null) {
            selectDialog = new SelectDialog(this, R.layout.dialog_photo_video_select, new int[]{R.id.photograph, R.id.album_select, R.id.cancel});
        }
        selectDialog.setOnCenterItemClickListener(new SelectDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(SelectDialog dialog, View view) {
                // Both options open the gallery: the R.id.photograph button opens it for images,
                // R.id.album_select opens it for video, and the cancel button only dismisses.
                if (view.getId() == R.id.photograph || view.getId() == R.id.album_select) {
                    // Without storage permission, an explanation is shown first and the gallery
                    // opens only after it is confirmed; either answer closes the select dialog.
                    if (!com.hjq.permissions.XXPermissions.isGranted(MessageChatActivity.this, Chatcontants.SD_PERMISSIONS)) {
                        //授权查看SD信息
                        new com.lxj.xpopup.XPopup.Builder(MessageChatActivity.this).asConfirm(Chatcontants.SD_PERMISSION_TITLE, Chatcontants.SD_PERMISSION_CONTENT, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                goToGallery(view.getId() == R.id.photograph);
                                selectDialog.dismiss();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                selectDialog.dismiss();
                            }
                        }).show();
                        // Returning skips the dismiss below, so the select dialog stays open until
                        // the permission popup is answered.
                        return;
                    } else {
                        goToGallery(view.getId() == R.id.photograph);
                    }
                }
                selectDialog.dismiss();
            }
        });
        selectDialog.showDialog(Gravity.BOTTOM);
    }

    /**
     * Images allow multiple choice up to 3; video allows single choice of 1. The camera tile is
     * hidden. The choice returns in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void goToGallery(boolean selectPIc) {
        PictureSelector.create(MessageChatActivity.this)
                .openGallery(selectPIc ? SelectMimeType.ofImage() : SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.Companion.getInstance())
                .isDisplayCamera(false)
                .setSelectionMode(selectPIc ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(selectPIc ? 3 : 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            LogUtils.i("current pics:" + selectList.size());
            if (selectList.size() > 0) {
                // Processing runs on a new thread. dealPicAndVideo reaches the views only through
                // handler messages and runOnUiThread, and the upload answers come back through
                // RxLife.toMain.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        dealPicAndVideo(selectList);
                    }
                }).start();
            }
        }
    }


    /**
     * Collects files to upload and a "&"-joined string of photo paths for the local echo.
     * dealState stays -1 if nothing qualifies, becomes 0 for a video and 1 for photos, and the
     * last processed item decides which branch runs after the loop.
     */
    private void dealPicAndVideo(List<LocalMedia> pics) {
        List<File> files = new ArrayList<>();
        StringBuilder fileBuild = new StringBuilder();
        int dealState = -1;
        for (int i = 0; i < pics.size(); i++) {
            // The real path is preferred, and getPath is used when it is empty.
            String picPath = pics.get(i).getRealPath();
            if (StringUtils.isEmpty(picPath)) {
                picPath = pics.get(i).getPath();
            }
            String picMiMeType = pics.get(i).getMimeType();
            long size = pics.get(i).getSize();
            long videoDuration = pics.get(i).getDuration();
            LogUtils.i("current pic path:" + picPath + " mimeType:" + picMiMeType + " size:" + size);
            if (picMiMeType.startsWith("video")) {
                // 52428800 bytes is 50 × 1024 × 1024, and 300000 ms is 5 minutes. An oversize
                // video stops the loop; if it is the first item, dealState stays -1 and nothing is
                // sent.
                if (size > 52428800 || videoDuration > 300000) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.toast("超过50M、5分钟以上视频暂不支持发送", MessageChatActivity.this);
                        }
                    });
                    break;
                }
                //只能包含一个视频，去除不满足要求的
                Message message = handler.obtainMessage();
                message.what = DO_DEAL_PHOTO;
                message.arg1 = 1;
                message.obj = picPath;
                handler.sendMessage(message);
                //视频直接上传
                files.add(new File(picPath));
                dealState = 0;//代表视频
            } else {
                if (!TextUtils.isEmpty(picPath)) {
                    fileBuild.append(picPath);
                    // The separator goes after every index except the last. For example, three
                    // photos a, b and c give "a&b&c", which the DO_DEAL_PHOTO handler splits back
                    // into three rows.
                    if (i < pics.size() - 1) {
                        fileBuild.append("&");
                    }
                    files.add(new File(picPath));
                }
                dealState = 1;
            }
        }
        // Removing the pending tick keeps a page-1 reload from replacing the local echo while the
        // upload runs. The echo message is sent before the upload starts.
        if (dealState == 1) {
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            Message message = handler.obtainMessage();
            message.what = DO_DEAL_PHOTO;
            message.arg1 = 0;
            message.obj = fileBuild.toString().trim();
            handler.sendMessage(message);
            sendImages(files, new VideoCallback<List<String>>() {
                @Override
                public void sendFailed(String info) {
                    // On failure, page is reset and the list reloads in 100 ms, which replaces the
                    // echo with the server's rows.
                    resetPageAndRefresh();
                }

                @Override
                public void sendSuccess(List<String> t) {
                    // The uploaded URLs are joined with "&" in the order the server returned them,
                    // and the result is sent as one SEND_CHAT_PHOTO message.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < t.size(); i++) {
                        String img = t.get(i);
                        stringBuilder.append(img);
                        if (i < t.size() - 1) {
                            stringBuilder.append("&");
                        }
                    }
                    sendData(Chatcontants.SEND_CHAT_PHOTO, stringBuilder.toString().trim());
                }
            });
        } else if (dealState == 0) {
            // The tick is cancelled as in the photo branch. Only the first file is uploaded, which
            // matches the single-choice video picker.
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            if (files.size() > 0) {
                sendVideo(files.get(0), new VideoCallback<String>() {
                    @Override
                    public void sendFailed(String info) {
                        resetPageAndRefresh();
                    }

                    @Override
                    public void sendSuccess(String url) {
                        LogUtils.i("current sendvideo:" + url);
                        // The returned URL is sent as a SEND_CHAT_VIDEO message, and sendData's
                        // answer restarts polling.
                        sendData(Chatcontants.SEND_CHAT_VIDEO, url);
                    }
                });
            }
        }

    }

    /**
     * Used when an upload fails. It puts polling back on page 1 after 100 ms, while refreshState
     * keeps its current value.
     */
    private void resetPageAndRefresh() {
        page = 1;
        handler.removeMessages(DO_TIMING_REFRESH_LIST);
        handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
    }


    /**
     * All photos go in one multipart request under the field "imageFile", and the answer is an
     * array of URLs. With a null callback, both outcomes are silently dropped.
     */
    private void sendImages(List<File> files, VideoCallback<List<String>> videoCallback) {
        RxHttp.postEncryptForm("api/customer/getImageFileUrl").addFiles("imageFile", files)
                .toObservable(new ResponseParser<String[]>(String[].class))
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<String[]>() {
                    @Override
                    public void accept(String[] urls) throws Throwable {
                        if (videoCallback != null) {
                            LogUtils.i("current uplaodImage success:" + urls.length);
                            videoCallback.sendSuccess(Arrays.asList(urls));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (videoCallback != null) {
                            LogUtils.i("current uplaodImage fa:" + throwable.getMessage());
                            videoCallback.sendFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * One file goes under the field "videoFile"; its URL is read from VideoFileEntity.
     */
    private void sendVideo(File file, VideoCallback<String> videoCallback) {
        LogUtils.i("current filePath:" + file);
        RxHttp.postEncryptForm("api/customer/getVideoFileUrl").addFile("videoFile", file)
                .toObservable(new ResponseParser<VideoFileEntity>(VideoFileEntity.class))
                .to(RxLife.toMain(this))
                .subscribe(new Consumer<VideoFileEntity>() {
                    @Override
                    public void accept(VideoFileEntity data) throws Throwable {
                        if (videoCallback != null) {
                            LogUtils.i("current uplaodVideo success:" + data.getVideoFileUrl());
                            videoCallback.sendSuccess(data.getVideoFileUrl());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (videoCallback != null) {
                            LogUtils.i("current uplaodVideo fa:" + throwable.getMessage());
                            videoCallback.sendFailed(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_select) {
            //图片和视频
            showSelectDialog();
        } else if (view.getId() == R.id.btn_send) {
            // The input is cleared right after the post starts; the failure consumer in sendData
            // puts the text back if the box is still empty.
            if (!TextUtils.isEmpty(etContent.getText())) {
                sendData(Chatcontants.SEND_CHAT_ENTER, etContent.getText().toString().trim());
                etContent.setText("");
                //刷新界面
                handler.removeMessages(DO_TIMING_REFRESH_LIST);
                // Pushes the next tick to 5 seconds. sendData's answer replaces it with one at 100
                // ms.
                handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 5000);
            }
        } else if (view.getId() == R.id.tv_new_msg) {
            // Tapping the label returns to mode 1, hides the label and reloads page 1 soon.
            refreshState = 1;
            if (moreMsg.getVisibility() == View.VISIBLE) {
                LogUtils.i("current msg gone");
                moreMsg.setVisibility(View.GONE);
            }
            handler.removeMessages(DO_TIMING_REFRESH_LIST);
            handler.sendEmptyMessageDelayed(DO_TIMING_REFRESH_LIST, 100);
        }
    }


    private void onBack() {
        // The keyboard is closed before finishing, so it does not stay open over the previous
        // screen.
        SoftKeyBoardUtils.closeKeybord(etContent, this);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending tick, state check, echo message and delayed runnable, so none of
        // them touches views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resets the page counter; nothing is fetched here. The next top pull therefore asks
        // for page 2.
        page = 1;
    }

    /**
     * One callback type serves both uploads: T is List<String> for photo URLs and String for the
     * video URL.
     */
    public interface VideoCallback<T> {
        void sendFailed(String info);

        void sendSuccess(T url);
    }
}

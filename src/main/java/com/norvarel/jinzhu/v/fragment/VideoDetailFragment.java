/*
 * Shows one course's details: title, introduction, teacher introduction, a preview of at most two
 * comments and a list of related courses. The ClassDetailInfo is read from the arguments in
 * onStart, and init uses it right away, so onStart must run before init. Comments reload on page 1
 * after returning from CommentActivity (request 1000) and after the full comment dialog closes, so
 * the preview reflects new comments. Related courses open either the video or the text detail
 * screen depending on their video type.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.ClassAndTeacherInfo;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.m.bean.CommentInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.ClassDetailActivity;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.activity.CommentActivity;
import com.norvarel.jinzhu.v.adapter.ClassAndTeacherAdapter;
import com.norvarel.jinzhu.v.adapter.CommentsAdapter;
import com.norvarel.jinzhu.v.dialog.CommentDialog;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.hymane.expandtextview.ExpandTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 老师信息
     */
    ExpandTextView teacherinfoContent;
    /**
     * 课程标题
     */
    TextView title;
    /**
     * 课程介绍
     */
    ExpandTextView introduced;
    /**
     * 评论列表
     */
    RecyclerView commentlist;
    /**
     * 添加评论图标
     */
    ImageView addCommentLogo;
    /**
     * 添加/更多评论
     */
    TextView addComment, commentmore;

    /**
     * 相关课程
     */
    RecyclerView related;
    CommentsAdapter commentsAdapter;
    ClassAndTeacherAdapter classAndTeacherAdapter;
    /**
     * 以上内容都包含在这里
     */
    private ClassDetailInfo classDetailInfo;
    List<CommentInfo> commentInfoList;
    List<ClassAndTeacherInfo> classAndTeacherInfos;

    @Override
    public void onStart(Bundle savedInstanceState) {
        // Casts the Serializable stored under "id" to ClassDetailInfo.
        classDetailInfo = (ClassDetailInfo) getArguments().getSerializable("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videodetail;
    }

    @Override
    public void init(View view) {
        teacherinfoContent = view.findViewById(R.id.teacherinfoContent);
        title = view.findViewById(R.id.title);
        introduced = view.findViewById(R.id.introduced);
        commentlist = view.findViewById(R.id.commentlist);
        related = view.findViewById(R.id.related);
        addCommentLogo = view.findViewById(R.id.addCommentLogo);
        addComment = view.findViewById(R.id.addComment);
        commentmore = view.findViewById(R.id.commentmore);
        commentInfoList = new ArrayList<>();
        commentlist.setLayoutManager(new LinearLayoutManager(getContext()));
        commentsAdapter = new CommentsAdapter(commentInfoList, getContext());
        commentlist.setAdapter(commentsAdapter);

        classAndTeacherInfos = new ArrayList<>();
        related.setLayoutManager(new LinearLayoutManager(getContext()));
        classAndTeacherAdapter = new ClassAndTeacherAdapter(classAndTeacherInfos, getContext());
        classAndTeacherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                //视频
                if ("2".equals(classAndTeacherInfos.get(pos).getVideo_type())) {
                    Intent intent = new Intent(getContext(), ClassVideoDetailActivity.class);
                    intent.putExtra("id", classAndTeacherInfos.get(pos).getAid());
                    startActivity(intent);
                } else {
                    //图文
                    Intent intent = new Intent(getContext(), ClassDetailActivity.class);
                    intent.putExtra("id", classAndTeacherInfos.get(pos).getAid());
                    startActivity(intent);
                }
            }
        });
        related.setAdapter(classAndTeacherAdapter);


        title.setText(classDetailInfo.getTitle());
        introduced.setContent(classDetailInfo.getIntro());
        teacherinfoContent.setContent(classDetailInfo.getTeacher_intro());
        // Page 1 is the only page loaded for the preview.
        setData(classDetailInfo.getAid(), 1);//设置评论
        getClasslist();
    }

    @Override
    public void logic() {
        addCommentLogo.setOnClickListener(this);
        commentmore.setOnClickListener(this);
        addComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addCommentLogo:
            // The icon and the text both lead to the same comment screen.
            case R.id.addComment:
                //添加评论
                Intent intent1 = new Intent(getContext(), CommentActivity.class);
                intent1.putExtra("id", classDetailInfo.getAid());
                // Request code 1000 is matched in onActivityResult to reload the comment preview.
                startActivityForResult(intent1, 1000);
                break;
            case R.id.commentmore:
                //弹出
                CommentDialog commentDialog = new CommentDialog(getContext());
                commentDialog.setClassid(classDetailInfo.getAid());
                commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Reloads the preview after the dialog closes, in case comments were added
                        // while it was open.
                        setData(classDetailInfo.getAid(), 1);
                    }
                });
                commentDialog.show();
                break;
        }
    }

    /**
     * 加载评论（最多显示两条）
     *
     * @param id 课程id
     */
    public void setData(String id, int page) {
        Map<String, String> map = new HashMap();
        map.put("kid", id);
        map.put("page", page + "");
        JsonDataConfig.commentlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<CommentInfo> commentInfos = (List<CommentInfo>) data;
                // For example, 5 returned comments show the first 2, and 1 returned comment shows
                // just that one. A null or empty result shows a single placeholder CommentInfo
                // flagged empty, so the list always has at least one row after a successful call.
                if (commentInfos != null && commentInfos.size() > 0) {
                    commentInfoList.clear();
                    if (commentInfos.size() < 2) {
                        commentInfoList.add(commentInfos.get(0));
                    } else {
                        commentInfoList.add(commentInfos.get(0));
                        commentInfoList.add(commentInfos.get(1));
                    }
                } else {
                    commentInfoList.clear();
                    CommentInfo commentInfo = new CommentInfo();
                    commentInfo.setEmpty(true);
                    commentInfoList.add(commentInfo);
                }
                commentsAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                // On failure the current preview is kept and the error text is shown as a toast.
                LogUtil.toast(getContext(), e);
            }
        });
    }

    /**
     * 获取更多相关课程
     */
    public void getClasslist() {
        Map<String, String> map = new HashMap();
        // Related courses are looked up by the course's cid.
        map.put("cid", classDetailInfo.getCid());
        JsonDataConfig.classQualityList(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Cleared before the null check, so a null result empties the list. An error
                // leaves the old list in place because error does nothing.
                classAndTeacherInfos.clear();
                if (data != null) {
                    classAndTeacherInfos.addAll((Collection<? extends ClassAndTeacherInfo>) data);
                }
                classAndTeacherAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the request code, not resultCode, so the comments reload even when
        // CommentActivity was cancelled.
        if (requestCode == 1000) {
            setData(classDetailInfo.getAid(), 1);
        }
    }
}

/*
 * Binds in-progress course rows, each holding a nested RecyclerView of that course's chapters.
 * Every bind builds a fresh vertical LinearLayoutManager and a fresh StudyChapterAdapter over the
 * course's chapter list, so the nested list follows the current bean. A chapter tap launches
 * ClassVideoDetailActivity with the course id, the chapter id and a start progress. That progress
 * is 0 for finished chapters and the stored progress otherwise.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.ChapterBean;
import com.norvarel.jinzhu.m.bean.StudyBean;
import com.norvarel.jinzhu.v.activity.ClassVideoDetailActivity;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudyingAdapter extends BaseRecyclerViewAdapter<StudyBean> {
    public StudyingAdapter(List<StudyBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getLayoutID(int viewType) {
        return R.layout.adapter_studyitem;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(View view, int viewType) {
        return new StudyingViewHolder(view);
    }

    @Override
    public int getItemType(int pos) {
        return 0;
    }

    @Override
    public void bindViewholder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudyingViewHolder) {
            StudyBean bean = list.get(position);
            Glide.with(context)
                    .load(bean.getThumb())
                    .into(((StudyingViewHolder) holder).coursehead);
            ((StudyingViewHolder) holder).coursename.setText(bean.getTitle());
            ((StudyingViewHolder) holder).courseteach.setText(bean.getTeacher_name());
            ((StudyingViewHolder) holder).coursecount.setText(bean.getChapter_count()+"课时");
            // Built on each bind, so each nested list gets its own manager; a layout manager can
            // be attached to only one RecyclerView at a time.
            LinearLayoutManager layoutManager=new LinearLayoutManager(context){
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    //设置宽与高,相当于在布局文件设置android:layout_width="match_parent"
                    //   android:layout_height="wrap_content"
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            ((StudyingViewHolder) holder).chapterlist.setLayoutManager(layoutManager);
            // The chapter adapter wraps this course's own list, so chapter numbering restarts at 1
            // for each course. A position passed back to the listener indexes into bean.getList().
            StudyChapterAdapter studyChapterAdapter = new StudyChapterAdapter(bean.getList(), context);
            studyChapterAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int pos) {
                    // A chapter whose is_end is exactly "1" sends 0 as prograssvideo. Any other
                    // value, including null, sends the chapter's stored progress instead.
                    if ("1".equals(bean.getList().get(pos).getIs_end())) {
                        Intent intent=new Intent(context,ClassVideoDetailActivity.class);
                        // Extras use the keys "id" for the course, "chapterid" for the chapter and
                        // "prograssvideo" for the start point, and both branches set the same
                        // keys.
                        intent.putExtra("id",bean.getCourse_id());
                        intent.putExtra("chapterid",bean.getList().get(pos).getChapter_id());
                        intent.putExtra("prograssvideo",0);
                        context.startActivity(intent);
                    } else {
                        Intent intent=new Intent(context,ClassVideoDetailActivity.class);
                        intent.putExtra("id",bean.getCourse_id());
                        intent.putExtra("chapterid",bean.getList().get(pos).getChapter_id());
                        intent.putExtra("prograssvideo",bean.getList().get(pos).getProgress());
                        context.startActivity(intent);
                    }


                }
            });
            ((StudyingViewHolder) holder).chapterlist.setAdapter(studyChapterAdapter);

        }
    }

    /**
     * Caches the course header views and the nested chapter list.
     */
    public class StudyingViewHolder extends RecyclerView.ViewHolder {
        CircleImageView coursehead;
        TextView coursename, courseteach, coursecount;
        RecyclerView chapterlist;

        public StudyingViewHolder(View itemView) {
            super(itemView);
            coursehead = itemView.findViewById(R.id.coursehead);
            coursename = itemView.findViewById(R.id.coursename);
            coursecount= itemView.findViewById(R.id.coursecount);
            courseteach  = itemView.findViewById(R.id.courseteach);
            chapterlist = itemView.findViewById(R.id.chapterlist);
        }
    }
}

/*
 * Feeds an ExpandableListView in which each group is a COMMENTDETIAL and its children are the
 * REPLY entries in that comment's replyArrayList. getGroupView fills a comment_group_cell with the
 * header data, the post text and the comment text, and getChildView fills a reply_cell with one
 * reply line. Names and texts are merged into colored HTML spans by buildCommentSpan and
 * buildReplySpan, which escape every user string first. Taps on a group's reply area go to the
 * OnGroupClickListener given to setListener; when none is set, the taps are ignored.
 */
package com.quabetix.deyi.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belraria.framework.ui.view.image.CircleImageView;
import com.quabetix.deyi.R;
import com.quabetix.deyi.protocol.COMMENTDETIAL;
import com.quabetix.deyi.protocol.REPLY;

import java.util.ArrayList;

public class CommentExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList items;

    /**
     * Package-private so GroupClickListener can read it at tap time; it may stay null.
     */
    OnGroupClickListener listener;

    public CommentExpandableAdapter(Context context, ArrayList items) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.items = items;
    }

    /**
     * Renders "nickname: content" with the name in #17bbc1 and the rest in #444444, so ("Li",
     * "hi") shows as Li: hi in two colors.
     */
    public Spanned buildCommentSpan(String nickname, String content) {
        return Html.fromHtml("<font color=#17bbc1>" + escapeText(nickname) + "</font><font color=#444444>: " + escapeText(content) + "</font>");
    }

    private static String escapeText(String text) {
        // String.valueOf turns a null into the text "null" instead of failing. htmlEncode turns
        // characters such as < and & into entities, so "a<b" is shown literally and is not parsed
        // as a tag.
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * Renders "nickname回复repliedNickname: content" with both names in #17bbc1, so ("Li", "Wang",
     * "ok") shows as Li回复Wang: ok.
     */
    public Spanned buildReplySpan(String nickname, String repliedNickname, String content) {
        return Html.fromHtml("<font color=#17bbc1>" + escapeText(nickname) + "</font><font color=#444444>回复</font><font color=#17bbc1>" + escapeText(repliedNickname) + "</font><font color=#444444>: " + escapeText(content) + "</font>");
    }

    public void setListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        COMMENTDETIAL comment = (COMMENTDETIAL) items.get(groupPosition);
        return comment.replyArrayList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ReplyViewHolder holder;

        if (convertView == null) {

            holder = new ReplyViewHolder();

            convertView = inflater.inflate(R.layout.reply_cell, null);

            holder.text = (TextView) convertView.findViewById(R.id.comment_reply_label);

            convertView.setTag(holder);

        } else {

            holder = (ReplyViewHolder) convertView.getTag();
        }

        COMMENTDETIAL comment = (COMMENTDETIAL) items.get(groupPosition);
        REPLY reply = (REPLY) comment.replyArrayList.get(childPosition);

        // Only the one text view is rebound, so a recycled reply_cell carries nothing over from
        // its previous reply.
        holder.text.setText(buildReplySpan(reply.reply_name, reply.by_reply_name, reply.reply));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        COMMENTDETIAL comment = (COMMENTDETIAL) items.get(groupPosition);
        // Each COMMENTDETIAL needs a non-null replyArrayList, empty for a comment without replies,
        // or this call throws.
        return comment.replyArrayList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        CommentGroupViewHolder holder;

        if (convertView == null) {

            holder = new CommentGroupViewHolder();

            convertView = inflater.inflate(R.layout.comment_group_cell, null);

            holder.avatar = (CircleImageView) convertView.findViewById(R.id.RecomdUserHeadImg);
            holder.nickname = (TextView) convertView.findViewById(R.id.RecomdUserName);
            holder.content = (TextView) convertView.findViewById(R.id.contentText);
            holder.time = (TextView) convertView.findViewById(R.id.timeText);

            holder.commentText = (TextView) convertView.findViewById(R.id.comment_label);
            holder.replyArea = convertView.findViewById(R.id.reply_area);
            holder.dynamicText = (TextView) convertView.findViewById(R.id.reply_dynamic);

            convertView.setTag(holder);

        } else {

            holder = (CommentGroupViewHolder) convertView.getTag();
        }

        COMMENTDETIAL comment = (COMMENTDETIAL) items.get(groupPosition);

        // getHearData supplies avatar, nickname, context and past_time for the header; past_time
        // is shown as given and is not formatted here.
        COMMENTDETIAL.HeaderData data = comment.getHearData();
        holder.avatar.loadImage(context,data.avatar,R.drawable.avatart_background);
        holder.nickname.setText(data.nickname);
        holder.content.setText(data.context);
        holder.time.setText(data.past_time);

        holder.dynamicText.setText(buildCommentSpan(comment.dynamic_nickname, comment.dynamic_content));
        holder.commentText.setText(buildCommentSpan(comment.comment_nickname, comment.comment));

        // A new listener on each bind keeps the captured group position in step with recycled
        // group views.
        holder.replyArea.setOnClickListener(new GroupClickListener(this,groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view deliver child clicks on reply rows.
        return true;
    }
}

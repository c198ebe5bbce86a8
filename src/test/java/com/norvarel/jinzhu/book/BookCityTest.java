/*
 * Checks the book city tab of MainActivity against the seeded books: what it lists, where its
 * banner, category grid, search box and book rows lead, and what a book's detail screen shows.
 * Each test reaches the tab through bookCity, which selects the tab and waits for the book list
 * before anything is read or tapped.
 */
package com.norvarel.jinzhu.book;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.activity.AllBookSearchActivity;
import com.norvarel.jinzhu.v.activity.AllcategoriesActivity;
import com.norvarel.jinzhu.v.activity.BookInfoActivity;
import com.norvarel.jinzhu.v.activity.MainActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.activity.WorkplaceActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 50-53: the book city tab, books by category, book search and a book's detail. */
public class BookCityTest extends BookBase {

    /** Main's second tab, the book city, loaded. */
    private View bookCity(MainActivity main) {
        click(main, R.id.data);
        // The book city is taken as the pager's child at index 1; waiting for "小王子" ensures its
        // lists have loaded.
        View learn = ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(1);
        waitText(learn, "小王子");
        return learn;
    }

    @Test
    public void bookCityShowsBannerCategoriesHotBooksAndTheList() {
        MainActivity main = open(MainActivity.class);
        View learn = bookCity(main);
        List<String> shown = texts(learn);
        // Categories, hot-book titles, author, tagline, reader count and score are all checked in
        // one pass over the tab's texts.
        assertTrue(shown.containsAll(List.of("文学", "科普", "历史", "艺术", "全部", "星空漫谈", "圣埃克苏佩里", "献给长成了大人的孩子们", "120人在读", "9分")));
        // A category cell in the five-column grid, a hot book in the four-column grid and a row of
        // the list each have room for their names beside or under their pictures.
        View cell = ((RecyclerView) learn.findViewById(R.id.classrcv)).getChildAt(0);
        // A zero width would mean the cell was laid out with no room for its picture or name, so
        // these checks catch a collapsed layout.
        assertTrue(cell.findViewById(R.id.logo).getWidth() > 0 && cell.findViewById(R.id.redsendname).getWidth() > 0);
        View hot = ((RecyclerView) learn.findViewById(R.id.goodbook)).getChildAt(0);
        assertTrue(hot.findViewById(R.id.booktitle).getWidth() > 20 && hot.findViewById(R.id.bookname).getWidth() > 20);
        View row = ((RecyclerView) learn.findViewById(R.id.newbook)).getChildAt(0);
        assertTrue(row.findViewById(R.id.image).getWidth() > 0 && row.findViewById(R.id.tv_title).getWidth() > 0);

        // The banner's first child holds the pages, and its first page is the one clicked.
        ViewGroup pages = (ViewGroup) ((ViewGroup) learn.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("好书推荐", web.getStringExtra("title"));
        // The banner opens a web page titled "好书推荐" for the book index.
        assertTrue(web.getStringExtra("url").endsWith("appweb/book/index"));

        tap(learn, "星空漫谈");
        BookInfoActivity info = next(main, BookInfoActivity.class);
        // Waiting for the author "王明" shows that the detail screen loaded the tapped book.
        waitText(info, "王明");
    }

    @Test
    public void allCategoriesLeadToTheBooksOfOne() {
        MainActivity main = open(MainActivity.class);
        tap(bookCity(main), "全部");
        AllcategoriesActivity all = next(main, AllcategoriesActivity.class);
        waitText(all, "艺术");
        // Each category lists its book count; "共0本" shows that an empty category is still listed.
        assertTrue(texts(all).containsAll(List.of("全部分类", "文学", "共1本", "历史", "共0本")));

        tap(all, "科普");
        WorkplaceActivity column = next(all, WorkplaceActivity.class);
        waitText(column, "星空漫谈");
        // Only books of the chosen category appear, so "小王子" must be absent.
        assertFalse(texts(column).contains("小王子"));
        tap(column, "星空漫谈");
        // The tapped book is passed on by its id as a string extra, here "2".
        assertEquals("2", next(column, BookInfoActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void searchFindsBooksByTitleOrAuthorAndRefusesAnEmptyField() {
        MainActivity main = open(MainActivity.class);
        bookCity(main).findViewById(R.id.search).performClick();
        AllBookSearchActivity search = next(main, AllBookSearchActivity.class);
        // Searching by an author's name finds that author's book and no other.
        type(search, R.id.searchhead, "王明");
        waitText(search, "星空漫谈");
        assertFalse(texts(search).contains("小王子"));
        // An empty query is refused with a toast instead of searching.
        type(search, R.id.searchhead, "");
        assertEquals("输入内容不能为空", toast());

        // A partial title also matches: "王子" finds "小王子", which opens with id "1".
        type(search, R.id.searchhead, "王子");
        waitText(search, "小王子");
        tap(search, "小王子");
        assertEquals("1", next(search, BookInfoActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void bookDetailShowsItsChaptersIntroductionAndComments() {
        MainActivity main = open(MainActivity.class);
        tap(bookCity(main), "小王子");
        BookInfoActivity info = next(main, BookInfoActivity.class);
        // The chapter list loads after the rest, so waiting for "第一章" ensures everything checked
        // below is shown.
        waitText(info, "第一章");
        List<String> shown = texts(info);
        assertTrue(shown.containsAll(List.of("圣埃克苏佩里", "9分", "发布人    李老师", "120人读过", "献给长成了大人的孩子们",
                "目录", "介绍", "评论", "第二章", "第三章", "一个关于爱与责任的童话")));
    }
}

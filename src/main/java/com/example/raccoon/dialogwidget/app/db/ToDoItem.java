package com.example.raccoon.dialogwidget.app.db;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * One entry of a to-do list (todoId names the list): a title and a status (0 and 1 open, 2 done).
 */
public class ToDoItem extends LitePalSupport {
    private long id;
    private long todoId;
    private String title;
    private int status;
    /** The place in its list (ListSortActivity); equal places keep the order they were added in. */
    private int position;

    public long getId() {
        return id;
    }

    public void setTodoId(long todoId) {
        this.todoId = todoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The entries of one to-do list, in their sorted order. */
    public static List<ToDoItem> getList(long todoId) {
        return LitePal.where("todoId = ?", String.valueOf(todoId)).order("position, id").find(ToDoItem.class);
    }
}

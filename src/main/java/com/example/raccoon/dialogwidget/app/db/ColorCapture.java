/*
 * LitePal row for a saved palette. The setters return this, so a capture can be built and saved in
 * one chain. colors is kept as raw JSON text, and nothing here parses or checks it.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

/**
 * A named palette: its colours as a JSON array of colour strings.
 */
public class ColorCapture extends LitePalSupport {
    private long id;
    private String name;
    private String colors;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ColorCapture setName(String name) {
        this.name = name;
        return this;
    }

    public String getColors() {
        return colors;
    }

    public ColorCapture setColors(String colors) {
        this.colors = colors;
        return this;
    }
}

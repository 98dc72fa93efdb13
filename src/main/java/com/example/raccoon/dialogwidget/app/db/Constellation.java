/*
 * LitePal row that caches one constellation's fortune. Every field is a String stored as given,
 * and the setters return this, so a row can be filled in one chain from a parsed answer and then
 * saved. Reading a row gives back only the fields that have getters.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.crud.LitePalSupport;

/**
 * Today's fortune of one constellation (name), as the constellation service returns it.
 */
public class Constellation extends LitePalSupport {
    private long id;
    /**
     * name and date have setters but no getters, so code holding a row cannot read them back
     * through this class.
     */
    private String name;
    /**
     * datetime and date are kept as plain, unparsed strings, so any ordering or comparison of them
     * is textual.
     */
    private String datetime;
    private String date;
    private String all;
    private String color;
    private String health;
    private String love;
    private String money;
    private String work;
    /**
     * number, color and the rating-like fields are strings too, so a numeric value keeps whatever
     * form it arrived in and can be null when absent.
     */
    private String number;
    private String qfriend;
    private String summary;

    public long getId() {
        return id;
    }

    public Constellation setName(String name) {
        this.name = name;
        return this;
    }

    public String getDatetime() {
        return datetime;
    }

    public Constellation setDatetime(String datetime) {
        this.datetime = datetime;
        return this;
    }

    public Constellation setDate(String date) {
        this.date = date;
        return this;
    }

    public String getAll() {
        return all;
    }

    public Constellation setAll(String all) {
        this.all = all;
        return this;
    }

    public String getColor() {
        return color;
    }

    public Constellation setColor(String color) {
        this.color = color;
        return this;
    }

    public String getHealth() {
        return health;
    }

    public Constellation setHealth(String health) {
        this.health = health;
        return this;
    }

    public String getLove() {
        return love;
    }

    public Constellation setLove(String love) {
        this.love = love;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public Constellation setMoney(String money) {
        this.money = money;
        return this;
    }

    public String getWork() {
        return work;
    }

    public Constellation setWork(String work) {
        this.work = work;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public Constellation setNumber(String number) {
        this.number = number;
        return this;
    }

    public String getQfriend() {
        return qfriend;
    }

    public Constellation setQfriend(String qfriend) {
        this.qfriend = qfriend;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public Constellation setSummary(String summary) {
        this.summary = summary;
        return this;
    }
}

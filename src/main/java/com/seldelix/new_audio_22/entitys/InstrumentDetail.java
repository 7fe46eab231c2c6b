/*
 * Carries one tuning: a display name, a note summary, the string note names and their frequencies.
 * Gson fills the fields by name from the JSON file, so renaming a field breaks that reading.
 * InstrumentPresenter then builds a new instance with tone and toneHz derived from toneName.
 */
package com.seldelix.new_audio_22.entitys;

/** One tuning of an instrument; toneName and toneHz list the strings from the lowest. */
public class InstrumentDetail {
    private String name;
    private String tone;
    private int type;
    private String[] toneName;
    private double[] toneHz;

    public InstrumentDetail(String name, String tone, int type, String[] toneName, double[] toneHz) {
        this.name = name;
        this.tone = tone;
        this.type = type;
        this.toneName = toneName;
        this.toneHz = toneHz;
    }

    public String getName() {
        return name;
    }

    public String getTone() {
        return tone;
    }

    public int getType() {
        return type;
    }

    public String[] getToneName() {
        return toneName;
    }

    public double[] getToneHz() {
        return toneHz;
    }
}

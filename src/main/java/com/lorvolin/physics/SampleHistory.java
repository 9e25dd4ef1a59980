/*
 * Holds a fixed number of Sample objects, all created up front and then reused. shift moves each
 * count and value one slot toward index 0 without clearing the last slot, so counts [1, 2, 3]
 * become [2, 3, 3] until set overwrites the last.
 */
package com.lorvolin.physics;

public class SampleHistory {
    Sample[] samples;

    public SampleHistory(int size) {
        samples = new Sample[size];
        for (int i = 0; i < samples.length; ++i)
            samples[i] = new Sample();
    }

    public Sample get(int index) {
        return samples[index];
    }

    public void shift() {
        for (int i = 0; i < samples.length - 1; ++i) {
            samples[i].count = samples[i + 1].count;
            samples[i].value = samples[i + 1].value;
        }
    }

    public void set(int index, int count, float value) {
        samples[index].count = count;
        samples[index].value = value;
    }

    public float middleValue() {
        return samples[middleIndex()].value;
    }

    public int middleIndex() {
        // Integer division: 4 or 5 slots both give index 2.
        return samples.length / 2;
    }

    public int first() {
        return samples[0].count;
    }

    public int last() {
        return samples[samples.length - 1].count;
    }

    public int size() {
        return samples.length;
    }
}

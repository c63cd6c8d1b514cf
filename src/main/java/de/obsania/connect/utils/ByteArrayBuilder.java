package de.obsania.connect.utils;

import java.util.Arrays;

/**
 * Collects bytes for a device command. The capacity given to the constructor is only the starting
 * size: the buffer grows when more is appended, and build returns exactly the appended bytes.
 */
public class ByteArrayBuilder {

    private byte[] mBuffer;
    private int mLength;

    public ByteArrayBuilder(int capacity) {
        mBuffer = new byte[Math.max(capacity, 1)];
    }

    public ByteArrayBuilder append(byte value) {
        ensureCapacity(1);
        mBuffer[mLength++] = value;
        return this;
    }

    /**
     * Appends all bytes of the array; null appends nothing.
     */
    public ByteArrayBuilder append(byte[] values) {
        if (values != null) {
            ensureCapacity(values.length);
            System.arraycopy(values, 0, mBuffer, mLength, values.length);
            mLength += values.length;
        }
        return this;
    }

    /**
     * Appends the int as four bytes, most significant first (the order MamboWatch uses for its
     * CRC-32).
     */
    public ByteArrayBuilder append(int value) {
        return append(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    public int length() {
        return mLength;
    }

    public byte[] build() {
        return Arrays.copyOf(mBuffer, mLength);
    }

    private void ensureCapacity(int extra) {
        if (mLength + extra > mBuffer.length) {
            mBuffer = Arrays.copyOf(mBuffer, Math.max(mBuffer.length * 2, mLength + extra));
        }
    }
}

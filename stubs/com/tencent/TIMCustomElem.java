// Stand-in for the Tencent IM SDK (a chat service that cannot be had here): a custom element (data and ext bytes).
package com.tencent;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];
    private byte[] ext = new byte[0];

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public byte[] getExt() { return ext; }
    public void setExt(byte[] ext) { this.ext = ext; }
}

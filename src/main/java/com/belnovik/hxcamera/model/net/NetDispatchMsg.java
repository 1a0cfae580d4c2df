/*
 * Turns client-library network callbacks into EventBus posts. One lazily created instance owns
 * three callback objects, for the TCP command link, the TCP frame link and UDP, which callers
 * fetch through the getters and hand to the library. Connection state changes become
 * EventBusMeaasge posts with NetEvent codes. Command replies are matched on their cmd1 and cmd2
 * pair against ApiCmd entries and posted with that entry's flag and a NetData. Frames skip
 * EventBus and go straight to the FrameCallback set with setFrameCallback, and unInit drops the
 * callbacks and the instance.
 */
package com.belnovik.hxcamera.model.net;

import com.belnovik.clientlib.callback.TCPFrameCallback;
import com.belnovik.clientlib.callback.TCPMsgCallback;
import com.belnovik.clientlib.callback.UDPMsgCallback;
import com.belnovik.clientlib.constant.ConnectStatus;
import com.belnovik.hxcamera.utils.LogUtils;
import com.belnovik.hxcamera.model.bean.EventBusMeaasge;

import org.greenrobot.eventbus.EventBus;

public class NetDispatchMsg {
    /**
     * Created on the first getInstance call and set back to null by unInit.
     */
    static private NetDispatchMsg instance = null;

    private MyTCPMsgCallback tcpMsgCallback = null;
    private MyTCPFrameCallback tcpFrameCallback = null;
    private MyUDPMsgCallback udpMsgCallback = null;
    //FrameCallback
    private FrameCallback frameCallback = null;

    /**
     * Builds each callback object once per instance, so every getter call returns the same object
     * until unInit.
     */
    private NetDispatchMsg() {
        tcpMsgCallback = new MyTCPMsgCallback();
        tcpFrameCallback = new MyTCPFrameCallback();
        udpMsgCallback = new MyUDPMsgCallback();
    }

    /**
     * After unInit this builds a new instance with new callbacks. Objects handed out earlier still
     * belong to the old instance and keep posting, and any frames they receive go to the old
     * instance's frameCallback.
     */
    public static NetDispatchMsg getInstance() {
        if(instance == null) {
            instance = new NetDispatchMsg();
        }
        return instance;
    }

    /**
     * Returns null once unInit has run on this instance.
     */
    public TCPMsgCallback getCmdCallback(){
        return tcpMsgCallback;
    }

    public TCPFrameCallback getFrameCallback() {
        return tcpFrameCallback;
    }

    public UDPMsgCallback getUDPCallback() {
        return udpMsgCallback;
    }


    /**
     * Frames are dropped while this is null. The frame callback reads the field on every frame, so
     * a change takes effect from the next frame, and unInit does not clear it.
     */
    public void setFrameCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    /**
     * Only clears this object's references; frameCallback is kept.
     */
    public void unInit() {
        tcpMsgCallback = null;
        tcpFrameCallback = null;
        udpMsgCallback = null;
        instance = null;
    }

    /**
     * Only CONNECT_STATUS_SUCCESS posts an event. Every other UDP state is ignored.
     */
    class MyUDPMsgCallback implements UDPMsgCallback{
        @Override
        public void connectStatus(int state) {
            if(ConnectStatus.CONNECT_STATUS_SUCCESS == state) {
                EventBus.getDefault().post(new EventBusMeaasge(NetEvent.NET_CODE_UDP_CONNECT_SUCCESS));
            }
        }

        @Override
        public void recvData(String ip, byte cmd1, byte cmd2, byte ret, byte[] data, int offset, int len) {
            // Keeps the caller's array and offset instead of copying them, unlike the TCP path, so
            // subscribers must read len bytes starting at offset.
            NetData netData = new NetData();
            netData.ret = ret;
            netData.ip = ip;
            netData.data = data;
            netData.offset = offset;
            netData.len = len;
            // command 0x14/0x02 is ignored here
            if(cmd1 == 0x14 && cmd2 == 0x02) {

            }
            else if(cmd1 == ApiCmd.CMD_14_03.getCmd1() && cmd2 == ApiCmd.CMD_14_03.getCmd2()) {
                // Only CMD_14_03 is posted, with its flag. Any other pair is dropped without a log
                // line.
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_14_03.flag, netData));
            }
        }
    }

    class MyTCPMsgCallback implements TCPMsgCallback{

        @Override
        public void connectStatus(int state) {
            // TICK_TIMEOUT and CLOSE both become the same disconnect event, and any other state
            // posts nothing.
            if(ConnectStatus.CONNECT_STATUS_SUCCESS == state) {
                EventBus.getDefault().post(new EventBusMeaasge(NetEvent.NET_CODE_TCP_CMD_CONNECT_SUCCESS));
            }
            else if(ConnectStatus.CONNECT_STATUS_TICK_TIMEOUT == state || ConnectStatus.CONNECT_STATUS_CLOSE == state) {
                EventBus.getDefault().post(new EventBusMeaasge(NetEvent.NET_CODE_TCP_CMD_CONNECT_DISCONNECT));
            }
        }

        @Override
        public void recvData(byte cmd1, byte cmd2, byte ret, byte[] data, int len) {
            // Copies the first len bytes into a fresh array, so the posted NetData owns its buffer
            // once recvData returns and offset can be 0. A len of 0 gives an empty array, and a
            // len beyond data.length throws ArrayIndexOutOfBoundsException before anything is
            // posted.
            NetData netData = new NetData();
            netData.data = new byte[len];
            System.arraycopy(data, 0, netData.data, 0, len);
            netData.offset = 0;
            netData.len = len;
            // ip stays null on this path; only the UDP path fills it.
            netData.ret = ret;


            // Pairs are tested in sequence, and the first ApiCmd whose cmd1 and cmd2 both match is
            // posted with its flag. For example, a reply carrying CMD_02_23's two bytes posts
            // EventBusMeaasge(CMD_02_23.flag, netData). A pair matching no entry reaches the log
            // line at the end.
            if(cmd1 == ApiCmd.CMD_02_00.getCmd1() && cmd2 == ApiCmd.CMD_02_00.getCmd2()) {
                // EventBus.getDefault() runs subscribers in POSTING mode on the thread that calls
                // recvData.
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_00.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_23.getCmd1() && cmd2 == ApiCmd.CMD_02_23.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_23.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_24.getCmd1() && cmd2 == ApiCmd.CMD_02_24.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_24.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_25.getCmd1() && cmd2 == ApiCmd.CMD_02_25.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_25.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_33.getCmd1() && cmd2 == ApiCmd.CMD_02_33.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_33.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_34.getCmd1() && cmd2 == ApiCmd.CMD_02_34.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_34.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_35.getCmd1() && cmd2 == ApiCmd.CMD_02_35.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_35.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_36.getCmd1() && cmd2 == ApiCmd.CMD_02_36.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_36.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_37.getCmd1() && cmd2 == ApiCmd.CMD_02_37.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_37.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_38.getCmd1() && cmd2 == ApiCmd.CMD_02_38.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_38.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_39.getCmd1() && cmd2 == ApiCmd.CMD_02_39.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_39.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_3A.getCmd1() && cmd2 == ApiCmd.CMD_02_3A.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_3A.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_3B.getCmd1() && cmd2 == ApiCmd.CMD_02_3B.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_3B.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_3C.getCmd1() && cmd2 == ApiCmd.CMD_02_3C.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_3C.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_3D.getCmd1() && cmd2 == ApiCmd.CMD_02_3D.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_3D.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_3E.getCmd1() && cmd2 == ApiCmd.CMD_02_3E.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_3E.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_3F.getCmd1() && cmd2 == ApiCmd.CMD_02_3F.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_3F.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_40.getCmd1() && cmd2 == ApiCmd.CMD_02_40.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_40.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_41.getCmd1() && cmd2 == ApiCmd.CMD_02_41.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_41.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_02_42.getCmd1() && cmd2 == ApiCmd.CMD_02_42.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_42.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_03_02.getCmd1() && cmd2 == ApiCmd.CMD_03_02.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_03_02.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_03_06.getCmd1() && cmd2 == ApiCmd.CMD_03_06.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_03_06.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_03_07.getCmd1() && cmd2 == ApiCmd.CMD_03_07.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_03_07.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_03_08.getCmd1() && cmd2 == ApiCmd.CMD_03_08.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_03_08.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_11_12.getCmd1() && cmd2 == ApiCmd.CMD_11_12.getCmd2()) {
                // Adding a command means a new ApiCmd entry and a new branch here; an unlisted
                // pair is only logged.
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_11_12.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_11_15.getCmd1() && cmd2 == ApiCmd.CMD_11_15.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_11_15.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_11_16.getCmd1() && cmd2 == ApiCmd.CMD_11_16.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_11_16.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_11_17.getCmd1() && cmd2 == ApiCmd.CMD_11_17.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_11_17.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_12_30.getCmd1() && cmd2 == ApiCmd.CMD_12_30.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_12_30.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_12_50.getCmd1() && cmd2 == ApiCmd.CMD_12_50.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_12_50.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_12_56.getCmd1() && cmd2 == ApiCmd.CMD_12_56.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_12_56.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_13_10.getCmd1() && cmd2 == ApiCmd.CMD_13_10.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_13_10.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_13_15.getCmd1() && cmd2 == ApiCmd.CMD_13_15.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_13_15.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_13_16.getCmd1() && cmd2 == ApiCmd.CMD_13_16.getCmd2()) {
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_13_16.flag, netData));
            }
            else if(cmd1 == ApiCmd.CMD_16_20.getCmd1() && cmd2 == ApiCmd.CMD_16_20.getCmd2()) {
                // CMD_16_20 is the last pair checked. CMD_14_03, which the UDP path handles, is
                // not among these pairs and would be logged.
                EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_16_20.flag, netData));
            }
            else {
                // Bytes concatenate as signed decimals, so a value such as 0xA0 prints as -96.
                LogUtils.println("收到未知的命令 cmd1="+ cmd1 + ", cmd2=" +cmd2);
            }
        }
    }

    class MyTCPFrameCallback implements TCPFrameCallback {

        @Override
        public void connectStatus(int state) {
            // Only success and CONNECT_STATUS_TCP_FRAME_DISCONNECT post here; other states,
            // including CLOSE, post nothing.
            if(ConnectStatus.CONNECT_STATUS_SUCCESS == state) {
                EventBus.getDefault().post(new EventBusMeaasge(NetEvent.NET_CODE_TCP_FRAME_CONNECT_SUCCESS));
            }
            else if(ConnectStatus.CONNECT_STATUS_TCP_FRAME_DISCONNECT == state) {
                EventBus.getDefault().post(new EventBusMeaasge(NetEvent.NET_CODE_TCP_FRAME_DISCONNECT));
            }
        }

        @Override
        public void onRecvFrame(byte[] head,int headLen, byte[] body, int bodyLen) {
            // Passes head and body through uncopied along with their lengths. When no
            // FrameCallback is set, the frame is lost.
            if(frameCallback != null) {
                frameCallback.onRecvFrame(head,headLen, body, bodyLen);
            }
        }
    }
}

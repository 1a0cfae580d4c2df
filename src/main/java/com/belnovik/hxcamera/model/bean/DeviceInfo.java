/*
 * Holds one device's identity and version strings and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move dev_id, ip, name, type, hardVersion,
 * serial_number, FPGAVersion and dateTime in one fixed order. devType is not carried, so a copy
 * rebuilt from a parcel has devType null. The three constructors fill different subsets of the
 * fields and leave the rest null or 0.
 */
package com.belnovik.hxcamera.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo  implements Parcelable {
    /**
     * Each constant carries a fixed integer code, Linux 0 and Android 1, which getCode returns.
     */
    public enum DevType {Linux(0), Android(1);
        private final int code;
        DevType(int code) {
            this.code = code;
        }

        public int getCode(){
            return code;
        }
    }
    public int dev_id; // 设备id
    public String ip; //  设备IP
    public DevType devType ;// 设备类型
    public String name; //  设备名字
    public String type; //  设备型号
    public String hardVersion; //硬件版本
    public String serial_number; //序列号
    public String FPGAVersion; //FPGA版本
    public String dateTime; //生产日期


    public DeviceInfo(int dev_id, String ip, String name, String type, DevType devType) {
        this.dev_id = dev_id;
        this.ip = ip;
        this.name = name;
        this.type = type;
        this.devType = devType;
    }


    public DeviceInfo() {

    }

    public DeviceInfo(int dev_id) {
        this.dev_id = dev_id;
    }

    /**
     * Reads must follow the exact order of writeToParcel. Every value after dev_id is a String, so
     * swapping two reads would silently load strings into the wrong fields.
     */
    protected DeviceInfo(Parcel in) {
        dev_id = in.readInt();
        ip = in.readString();
        name = in.readString();
        type = in.readString();
        hardVersion = in.readString();
        serial_number = in.readString();
        FPGAVersion = in.readString();
        dateTime = in.readString();
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out type, devType, FPGAVersion and dateTime.
        return "DeviceInfo{" +
                "dev_id=" + dev_id +
                ", ip='" + ip + '\'' +
                ", name='" + name + '\'' +
                ", hardVersion='" + hardVersion + '\'' +
                ", serial_number='" + serial_number + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    // devType is not written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dev_id);
        dest.writeString(ip);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(hardVersion);
        dest.writeString(serial_number);
        dest.writeString(FPGAVersion);
        dest.writeString(dateTime);
    }
}

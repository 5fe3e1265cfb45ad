/*
 * Holds the fixed-layout body of a variable operation packet as separate byte arrays, one for each
 * field. toArray returns them in wire order for SetPackage to join behind the header. Any field
 * the caller never sets stays at zero bytes.
 */
package com.beltavex.commpg;

public class Variable_Pkt {
	private byte[] Cmd = new byte[1];
	private byte[] Num = new byte[1];
	private byte[] reserved2 = new byte[2];
	private byte[] DevID = new byte[4];			//设备ID
	private byte[] VarIdxTypeAndIdx = new byte[1];
	private byte[] reserved1 = new byte[1];
	private byte[] VarID = new byte[4];					//变量id
	private byte[] ActAndMethod = new byte[1];
	private byte[] VarState = new byte[1];
	private byte[] VarVal = new byte[2];				//变量值
	private byte[] Data = new byte[4];
	
	Variable_Pkt(){}
	
    short getLen() 
    {
    	// The sum of the field sizes: 1+1+2+4+1+1+4+1+1+2+4 = 22.
    	return 22;
    }
    
    byte[][] toArray()
    {
    	// The arrays returned are the packet's own field arrays, so changing one changes the
    	// packet.
    	return new byte[][]{Cmd, Num, reserved2, DevID, VarIdxTypeAndIdx, reserved1,
    						VarID, ActAndMethod, VarState, VarVal, Data};
    }
	
	public byte[] getCmd() {
		return Cmd;
	}
	public void setCmd(byte[] cmd) {
		// Each setter copies exactly as many bytes as the field holds: a longer source is cut to
		// its leading bytes, and a shorter one throws IndexOutOfBoundsException.
		System.arraycopy(cmd, 0, this.Cmd, 0, this.Cmd.length);
	}
	public byte[] getNum() {
		return Num;
	}
	public void setNum(byte[] num) {
		System.arraycopy(num, 0, this.Num, 0, this.Num.length);
	}
	public byte[] getReserved2() {
		return reserved2;
	}
	public void setReserved2(byte[] reserved2) {
		System.arraycopy(reserved2, 0, this.reserved2, 0, this.reserved2.length);
	}
	public byte[] getDevID() {
		return DevID;
	}
	public void setDevID(byte[] devID) {
		System.arraycopy(devID, 0, this.DevID, 0, this.DevID.length);
	}
	public byte[] getVarIdxTypeAndIdx() {
		return VarIdxTypeAndIdx;
	}
	public void setVarIdxTypeAndIdx(byte[] varIdxTypeAndIdx) {
		System.arraycopy(varIdxTypeAndIdx, 0, this.VarIdxTypeAndIdx, 0, this.VarIdxTypeAndIdx.length);
	}
	public byte[] getVarID() {
		return VarID;
	}
	public void setVarID(byte[] varID) {
		System.arraycopy(varID, 0, this.VarID, 0, this.VarID.length);
	}
	public byte[] getActAndMethod() {
		return ActAndMethod;
	}
	public void setActAndMethod(byte[] actAndMethod) {
		System.arraycopy(actAndMethod, 0, this.ActAndMethod, 0, this.ActAndMethod.length);
	}
	public byte[] getVarState() {
		return VarState;
	}
	public void setVarState(byte[] varState) {
		System.arraycopy(varState, 0, this.VarState, 0, this.VarState.length);
	}
	public byte[] getVarVal() {
		return VarVal;
	}
	public void setVarVal(byte[] varVal) {
		// Only two bytes fit here, so a four-byte int array from the caller loses its last two
		// bytes.
		System.arraycopy(varVal, 0, this.VarVal, 0, this.VarVal.length);
	}
	public byte[] getData() {
		return Data;
	}
	public void setData(byte[] data) {
		System.arraycopy(data, 0, this.Data, 0, this.Data.length);
	}
	public byte[] getReserved1() {
		return reserved1;
	}
	public void setReserved1(byte[] reserved1) {
		System.arraycopy(reserved1, 0, this.reserved1, 0, this.reserved1.length);
	}
}

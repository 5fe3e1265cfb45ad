/*
 * Builds binary request packets for a device protocol: each public method creates a body object,
 * writes the packet length, type, serial number, result code and application id into the shared
 * header, fills the body, and joins header and body into one byte array with Merge. The header
 * object belongs to the instance and every builder call rewrites it, so all packets built by one
 * instance carry the same serial number. With the Integer constructor, that serial number comes
 * from a per-sn counter in DataSources. varPg and keyPg also look up device and variable ids
 * there, and return null when no device id is found.
 */
package com.beltavex.commpg;

import com.beltavex.commpg.data.DataSources;
import com.beltavex.commpg.type.App_Attention_Act;
import com.beltavex.commpg.type.Bulk_Operate_Pkt_Type;
import com.beltavex.commpg.type.Globa_Pkt_Result;
import com.beltavex.commpg.type.Globa_Pkt_Type;
import com.beltavex.commpg.type.Info_Type;
import com.beltavex.commpg.type.Scene_Item_Act;
import com.beltavex.commpg.type.Vari_Get_Act;
import com.beltavex.commpg.type.Vari_Get_Method;
import com.beltavex.commpg.type.Vari_Idx_T;
import com.beltavex.utils.GlobaVar;
import com.beltavex.utils.ToByteArrayUtils;

public class SetPackage {
	/**
	 * Stays 0 when the no-argument constructor is used.
	 */
	private Short PktSn = 0;
	private Globa_Pkt_Header header = new Globa_Pkt_Header();
	
	public SetPackage() {
	}
	
	public SetPackage(Integer sn) {
		this();
		// Reads the last stored counter for this sn; with no entry the counter starts at 1.
		Short sno = DataSources.getInstance().PGNUMS.get(sn);
		PktSn = (sno==null) ? 1 : sno;
		// The prefix increment changes PktSn itself before storing it, so a first call for an sn
		// uses 2, stores 2, and the next instance for that sn reads 2 and uses 3; past
		// Short.MAX_VALUE the value wraps to negative.
		DataSources.getInstance().PGNUMS.put(sn, ++PktSn);
	}
	
	/**
	 * Sets only the fields that are the same for every packet type; each builder sets PktLen and
	 * Type itself.
	 */
	private void setHeader(){
        header.setPktSn(ToByteArrayUtils.toByteArray(PktSn.shortValue()));
        header.setRes(Globa_Pkt_Result.GPR_MAIN.getByteArray());
        header.setAppID(ToByteArrayUtils.toByteArray(GlobaVar.appID.intValue()));
	}
	
	//扫码登录包
    public byte[] ScanPg() 
    {
        Login_Pkt loginPkt = new Login_Pkt();
        
        // PktLen is header length plus body length, and it has to be set before Merge, which sizes
        // its output from this field.
        header.setPktLen(ToByteArrayUtils.toByteArray((short)(header.getLen()+loginPkt.getLen())));
        header.setType(Globa_Pkt_Type.PT_LOGIN.getByteArray());
        setHeader();
        
        // Four 0xFF bytes go into both hashes and the data field, whereas loginPg takes the hashes
        // from the host packet.
        byte[] fill = new byte[]{ -1, -1, -1, -1 };
        loginPkt.setSnHash(fill);
        loginPkt.setPwHash(fill);
        loginPkt.setData(fill);
        
        return Merge(header.toArray(), loginPkt.toArray());
    }
    public byte[] loginPg(Host_Pkt pkt) {
    	Login_Pkt loginPkt = new Login_Pkt();
        
        header.setPktLen(ToByteArrayUtils.toByteArray((short)(header.getLen()+loginPkt.getLen())));
        header.setType(Globa_Pkt_Type.PT_LOGIN.getByteArray());
        setHeader();
        
        byte[] fill = new byte[]{ -1, -1, -1, -1 };
        loginPkt.setSnHash(ToByteArrayUtils.toByteArray(pkt.getSnHash().intValue()));
        loginPkt.setPwHash(ToByteArrayUtils.toByteArray(pkt.getPwHash().intValue()));
        loginPkt.setData(fill);
        
        return Merge(header.toArray(), loginPkt.toArray());
	}
    
  //心跳包
    public byte[] beatPg() 
    {
        App_Beat_Pkt beatPkt = new App_Beat_Pkt();
        
        header.setPktLen(ToByteArrayUtils.toByteArray((short)(header.getLen()+beatPkt.getLen())));
        header.setType(Globa_Pkt_Type.PT_APP_BEAT.getByteArray());
        setHeader();
        
        byte[] fill = new byte[]{ -1, -1, -1, -1 };
        beatPkt.setData(fill);
        
        return Merge(header.toArray(), beatPkt.toArray());
    }
    
  //添加关注 flag:true关注 false取消关注
    public byte[] attentionPg(boolean flag) 
    {
        App_Attention_Pkt attentionPkt = new App_Attention_Pkt();
        
        header.setPktLen(ToByteArrayUtils.toByteArray((short)(header.getLen()+attentionPkt.getLen())));
        header.setType(Globa_Pkt_Type.PT_APP_ATTENTION.getByteArray());
        setHeader();
        
        // true sends the attention action, false the cancel action.
        if(flag) {
        	attentionPkt.setAct(App_Attention_Act.AATA_ATTENT.getByteArray());
        } else {
        	attentionPkt.setAct(App_Attention_Act.AATA_CANCEL.getByteArray());
        }
        
        byte[] fill = new byte[]{ -1, -1, -1, -1 };
        attentionPkt.setData(fill);
        
        return Merge(header.toArray(), attentionPkt.toArray());
    }
    
    //批量操作
    public byte[] bulkPg() 
    {
        Bulk_Operate_Pkt bulkPkt = new Bulk_Operate_Pkt();
        
        header.setPktLen(ToByteArrayUtils.toByteArray((short)(header.getLen()+bulkPkt.getLen())));
        header.setType(Globa_Pkt_Type.PT_BULK_OPERATE.getByteArray());
        setHeader();
        
        // This overload sends BOPT_ARG and sets neither name nor number.
        bulkPkt.setAct(Bulk_Operate_Pkt_Type.BOPT_ARG.getByteArray());
        byte[] fill = new byte[]{-1, -1, -1, -1};
        bulkPkt.setData(fill);
        
        return Merge(header.toArray(), bulkPkt.toArray());
    }
    
    public byte[] bulkPg(int mod, short gp) 
    {
        Bulk_Operate_Pkt bulkPkt = new Bulk_Operate_Pkt();
        
        header.setPktLen(ToByteArrayUtils.toByteArray((short)(header.getLen()+bulkPkt.getLen())));
        header.setType(Globa_Pkt_Type.PT_BULK_OPERATE.getByteArray());
        setHeader();
        
        bulkPkt.setAct(Bulk_Operate_Pkt_Type.BOPT_GET.getByteArray());
        // Any mod other than 1 or 2 leaves the name field as the new packet holds it.
        if(mod==1 ){//设备
        	bulkPkt.setName(Info_Type.IFT_DEV.getByteArray());
        } else if(mod==2){//变量
        	bulkPkt.setName(Info_Type.IFT_VARIABLE.getByteArray());
        }
        bulkPkt.setNum(ToByteArrayUtils.toByteArray(gp));
        byte[] fill = new byte[]{ -1, -1, -1, -1 };
        bulkPkt.setData(fill);
        
        return Merge(header.toArray(), bulkPkt.toArray());
    }
    
  //变量操作
    public byte[] varPg(Integer sn, String uiid, String index, Integer VarVal) 
    {
        Variable_Pkt varPkt = new Variable_Pkt();
        // uiid must parse as an integer, or parseInt throws NumberFormatException.
        Short devId = DataSources.getInstance().ODEVS.get(sn).get(Integer.parseInt(uiid));
        if(devId==null) {
        	return null;
        }
        // index must lie in -128..127 for Byte.parseByte.
        byte VarIdx = Byte.parseByte(index);
        // Variable ids are keyed by device id and index text joined with a bar, e.g. "5|3".
        Integer varID = DataSources.getInstance().OVAR.get(sn).get(devId+"|"+index);
        header.setPktLen(ToByteArrayUtils.toByteArray((short)(header.getLen()+varPkt.getLen())));
        header.setType(Globa_Pkt_Type.PT_VARIABLE.getByteArray());
        setHeader();
        
        // The index's low six bits are shifted left two bits, e.g. index 3 becomes 0x0C, and the
        // index type fills the low two bits.
        varPkt.setVarIdxTypeAndIdx(new byte[]{(byte) (((VarIdx&0x3F)<<2)|(Vari_Idx_T.VIT_SELF.getByteArray()[0]&0x3))});
        // Method goes in the high nibble and action in the low nibble of a single byte.
        varPkt.setActAndMethod(new byte[]{(byte) ( ((Vari_Get_Method.VGM_ID.getByteArray()[0]&0xF)<<4) | (Vari_Get_Act.VPA_SET.getByteArray()[0]&0xF))});
        varPkt.setVarID(ToByteArrayUtils.toByteArray(varID.intValue()));
        // The int value is converted to a byte array, but the packet's value field keeps only the
        // first two bytes of it.
        varPkt.setVarVal(ToByteArrayUtils.toByteArray(VarVal.intValue()));
        byte[] fill = new byte[]{ -1, -1, -1, -1 };
        varPkt.setData(fill);
        
        return Merge(header.toArray(), varPkt.toArray());
    }
    
  //设备按键
    public byte[] keyPg(Integer sn, String uiid, int key) 
    {
        Key_Ctrl_Pkt keyPkt = new Key_Ctrl_Pkt();
        Short devId = DataSources.getInstance().ODEVS.get(sn).get(Integer.parseInt(uiid));
        if(devId==null) {
        	return null;
        }
        // offset added to the device id for key control
        int	DevID = devId+262144;
        // The cast keeps the low eight bits of key, so 300 becomes 44.
        byte[] arr = {(byte) key};
        
        header.setPktLen(ToByteArrayUtils.toByteArray((short)(header.getLen()+keyPkt.getLen())));
        header.setType(Globa_Pkt_Type.PT_KEY_CTRL.getByteArray());
        setHeader();
        
        keyPkt.setAct(Scene_Item_Act.SIA_KEY.getByteArray());
        keyPkt.setDevID(ToByteArrayUtils.toByteArray(DevID));
        keyPkt.setKey(arr);
        byte[] fill = new byte[]{ -1, -1, -1, -1 };
        keyPkt.setData(fill);
        
        return Merge(header.toArray(), keyPkt.toArray());

    }
    
    //查询
    public byte[] groupPg() 
    {
        Com_Query_Pkt queryPkt = new Com_Query_Pkt();
        
        header.setPktLen(ToByteArrayUtils.toByteArray((short)(header.getLen()+queryPkt.getLen())));
        header.setType(Globa_Pkt_Type.PT_APP_QUERY.getByteArray());
        setHeader();
        
        byte[] fill = new byte[]{ -1, -1, -1, -1 };
        queryPkt.setData(fill);
        // The slink group field is filled with the same 0xFF bytes as the data field.
        queryPkt.setSlinkGroup(fill);
        
        return Merge(header.toArray(), queryPkt.toArray());
    }
    
    // total length is taken from the header's first field (PktLen)
    private static byte[] Merge(byte[][] first, byte[][] second) 
    {
    	// The length in PktLen has to equal the combined size of both arrays: a larger value
    	// leaves trailing zero bytes, and a smaller one makes the copy throw
    	// ArrayIndexOutOfBoundsException.
    	byte[] r = new byte[ToByteArrayUtils.toShort(first[0])];
    	int j=0;
    	// Fields are copied in the order the array lists them, header first and then body, with
    	// one running index j.
    	for(byte[] b : first) {
    		for(byte t : b) {
    			r[j] = t;
    			j++;
    		}
    	}
    	for(byte[] b : second) {
    		for(byte t : b) {
    			r[j] = t;
    			j++;
    		}
    	}
    	return r;
    }
}

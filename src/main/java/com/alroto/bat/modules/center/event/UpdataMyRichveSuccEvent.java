/*
 * Bundles five public, mutable Strings, assigned from the constructor arguments in order; age and
 * sex stay text, so nothing is parsed here.
 */
package com.alroto.bat.modules.center.event;

/**
 * <b>功能描述:</b><br>
 * 修改就诊人
 */

public class UpdataMyRichveSuccEvent {
    public String name,phone,age,sex,cardId;
    public UpdataMyRichveSuccEvent(String name,String phone,String age,String sex,String cardId){
        this.name  =  name;
        this.phone  =  phone;
        this.age  =  age;
        this.sex  =  sex;
        this.cardId  =  cardId;
    }
}

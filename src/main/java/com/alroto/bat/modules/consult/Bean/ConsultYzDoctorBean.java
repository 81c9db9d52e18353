package com.alroto.bat.modules.consult.Bean;

import java.io.Serializable;

/**
 * 义诊医生（YYApi.freeClinic 的列表项）
 */
public class ConsultYzDoctorBean implements Serializable {
}

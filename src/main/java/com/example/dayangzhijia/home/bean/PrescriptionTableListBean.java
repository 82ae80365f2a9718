package com.example.dayangzhijia.home.bean;

/**
 * 处方列表（prescriptionTable）：即历史处方 HistoricalPrescriptionBean
 */
public class PrescriptionTableListBean extends HistoricalPrescriptionBean {
}

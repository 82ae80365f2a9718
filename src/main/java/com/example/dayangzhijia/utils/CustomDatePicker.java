package com.example.dayangzhijia.utils;

//日期选择器：BasicPersonalInformation只声明了它的字段，选择日期用的是DatePickerDialog
public class CustomDatePicker {
}

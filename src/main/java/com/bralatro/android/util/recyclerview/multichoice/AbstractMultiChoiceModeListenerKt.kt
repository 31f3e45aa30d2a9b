package com.bralatro.android.util.recyclerview.multichoice

package com.bralatro.products.dynamictab.view

package com.dalvonex.app.data.response.home

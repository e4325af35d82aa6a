package com.car.crash.data.cars.source.utils

package com.zalrobex.weplansdk;

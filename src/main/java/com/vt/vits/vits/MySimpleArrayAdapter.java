/*
 * Renders each unit as a row showing the customer's first name, the vehicle registration number,
 * the unit ID for certain roles, and an icon for the vehicle's contract state. Each item is an
 * Object array of Unit, Vehicle and Customer, and every row is inflated anew rather than reused
 * from convertView.
 */
package com.vt.vits.vits;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vt.vits.vits.beans.Customer;
import com.vt.vits.vits.beans.Unit;
import com.vt.vits.vits.beans.Vehicle;

import java.util.ArrayList;

public class MySimpleArrayAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final ArrayList unitList;
    private final String userRole;
 
    public MySimpleArrayAdapter(Context context, ArrayList unitList, String userrole) {
        super(context, R.layout.rowlayout, unitList);
        this.context = context;
        this.unitList =  unitList;
        this.userRole = userrole;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.rowlayout, parent, false);
 
        TextView textView1 = (TextView) rowView.findViewById(R.id.label1);
        TextView textView2 = (TextView) rowView.findViewById(R.id.label2);
        TextView textView3 = (TextView) rowView.findViewById(R.id.label3);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.iconImage);
        
        if (unitList.size() >0) {
        	// Items must be Object arrays holding Unit, Vehicle and Customer at indexes 0, 1 and
        	// 2; any other shape fails these casts.
        	Object obj[] = (Object[])unitList.get(position);
			Unit unt = (Unit) obj[0];
			Vehicle veh = (Vehicle) obj[1];
			Customer customer = (Customer)obj[2];
			
			textView1.setText(customer.getFirstName());
			textView2.setText(veh.getRegNo());
			
			// Role names are compared ignoring case; for any other role the third label keeps its
			// layout text.
			if (userRole.equalsIgnoreCase("BASE USER")
					|| userRole
							.equalsIgnoreCase("REMOTE USER")
					|| userRole
							.equalsIgnoreCase("POWER USER")
					|| userRole
							.equalsIgnoreCase("EXECUTIVE")
					|| userRole
							.equalsIgnoreCase("ADMINISTRATOR")) 
			{
				
				textView3.setText(unt.getUnitId()+"");

			}
			
			// The contract-cancel values "null", "N" and "" count as active, and the NR flag then
			// picks the NR or the regular icon. Any other value, such as "Y", falls to the third
			// branch and shows the cancelled icon whatever the NR flag.
			if(veh.isNr() && (veh.getContractCancel().equals("null") || veh.getContractCancel().equals("N") || veh.getContractCancel().equals(""))){
				imageView.setImageResource(R.drawable.nr_vehicle);
			}
			else if(!veh.isNr() && (veh.getContractCancel().equals("null") || veh.getContractCancel().equals("N")  || veh.getContractCancel().equals(""))){
				imageView.setImageResource(R.drawable.res_vehicle);
			}
			else if(!veh.getContractCancel().equals("null") && (!veh.getContractCancel().equals("N") || veh.getContractCancel().equals(""))){
				imageView.setImageResource(R.drawable.cancel_vehicle);
			}
		}
 
        return rowView;
    }
}
